package com.bradelix.model.event;

import android.text.TextUtils;

/**
 * 切换校区后刷新首页；选中了学校时刷新标志为 1
 */
public class RefreshHomeEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String school;

	public RefreshHomeEvent(String school) {
		super();
		this.school = school;
	}

	public int getRefreshFlag() {
		return TextUtils.isEmpty(school) ? 0 : 1;
	}
}

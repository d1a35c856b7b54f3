package com.bradelix.model.event;

/**
 * 修改头像成功后发出，携带新头像地址
 */
public class UpdateHeadImageEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String url;

	public UpdateHeadImageEvent(String url) {
		super();
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

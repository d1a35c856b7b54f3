package com.bradelix.model.event;

/**
 * 邀请人数更新后发出，携带邀请人数
 */
public class InviteEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String count;

	public InviteEvent(String count) {
		super();
		this.count = count;
	}

	public String getCount() {
		return count;
	}
}

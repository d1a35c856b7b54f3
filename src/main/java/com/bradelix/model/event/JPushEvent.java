package com.bradelix.model.event;

/**
 * 极光推送的订单消息，携带订单id
 */
public class JPushEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String id;

	public JPushEvent(String id) {
		super();
		this.id = id;
	}

	public String getId() {
		return id;
	}
}

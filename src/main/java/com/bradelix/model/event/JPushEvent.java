package com.bradelix.model.event;

/**
 * 极光推送的订单消息，携带订单id和订单编号
 */
public class JPushEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String id;
	private String code;

	public JPushEvent(String id, String code) {
		super();
		this.id = id;
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}
}

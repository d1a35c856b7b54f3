package com.bradelix.model.event;

/**
 * 选择的收货地址；id为空表示没有选择地址
 */
public class ShippingAddressEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String id;
	private String nickname;
	private String phone;
	private String address;

	public ShippingAddressEvent(String id, String nickname, String phone, String address) {
		super();
		this.id = id;
		this.nickname = nickname;
		this.phone = phone;
		this.address = address;
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddress() {
		return address;
	}
}

package com.bradelix.model.event;

/**
 * 修改昵称成功后发出
 */
public class UpdateNameEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private String name;

	public UpdateNameEvent(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

package com.bradelix.model.event;

/**
 * Carries no data; only its type is checked (refresh my orders).
 */
public class MyOrderEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;

	public MyOrderEvent() {
		super();
	}
}

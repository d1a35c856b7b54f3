package com.bradelix.model.event;

/**
 * 购物车内容变化（如下单后），收到后刷新购物车
 */
public class ShoppingCartEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private int type;

	public ShoppingCartEvent(int type) {
		super();
		this.type = type;
	}

	public int getType() {
		return type;
	}
}

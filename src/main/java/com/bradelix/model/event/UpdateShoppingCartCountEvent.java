package com.bradelix.model.event;

/**
 * 购物车数量变化：type 0 为设置总数，1 为在原数量上增减 productNum
 */
public class UpdateShoppingCartCountEvent extends BaseEvent {
	private static final long serialVersionUID = 1L;
	private int type;
	private int productNum;

	public UpdateShoppingCartCountEvent(int type, int productNum) {
		super();
		this.type = type;
		this.productNum = productNum;
	}

	public int getType() {
		return type;
	}

	public int getProductNum() {
		return productNum;
	}
}

/*
 * Order review whose item id, text and grade are set once by the constructor and only read back
 * through getters, since there are no setters.
 */
package com.bradelix.model;

import java.io.Serializable;

public class OrderCommentModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 订单评论
	 */
	private String itemid;//商品id
	private String content;//评论内容
	private String estmtmark;//评论等级  ，（0差评1中评2好评）

	/**
	 * estmtmark is passed as text, for example "2" for a good review.
	 */
	public OrderCommentModel(String itemid, String content, String estmtmark) {
		super();
		this.itemid = itemid;
		this.content = content;
		this.estmtmark = estmtmark;
	}
	public String getItemid() {
		return itemid;
	}
	public String getContent() {
		return content;
	}
	public String getEstmtmark() {
		return estmtmark;
	}

}

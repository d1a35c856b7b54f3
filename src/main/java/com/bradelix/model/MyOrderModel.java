/*
 * A paged order list: count, current page and last page, plus one page of OrderInfo entries. Each
 * entry holds status, store, payment info and product lines. Fields are filled directly or through
 * the four-argument constructor. toString walks the list, so each order and its products print in
 * full.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public int count;//记录总数

	public int firstPage;//当前页码

	public int lastpage;//页面总数

	public List<OrderInfo> list;
	
	public MyOrderModel() {
		super();
	}

	/**
	 * Stores the list by reference, so later changes to the caller's list are visible here.
	 */
	public MyOrderModel(int count, int firstPage, int lastpage, List<OrderInfo> list) {
		super();
		this.count = count;
		this.firstPage = firstPage;
		this.lastpage = lastpage;
		this.list = list;
	}

	@Override
	public String toString() {
		return "MyOrderInfo [count=" + count + ", firstPage=" + firstPage + ", lastpage=" + lastpage + ", list=" + list
				+ "]";
	}

	/**
	 * 订单
	 *
	 */
	public class OrderInfo implements Serializable{
		
		/**
		 * OrderInfo has its own serialVersionUID of 2L. Changing it makes previously serialized
		 * OrderInfo data fail to deserialize.
		 */
		private static final long serialVersionUID = 2L;
		
		public String createDate;// 创建时间

		public String deliverMode;// 配送方式

		public String id;// 主键

		public int isComment;// 是否已评论(0.未评论,1.评论)

		public String isNewRecord;// 是否新增

		public String lyHyxxId;// 现会员ID

		public String lyMdxxId;// 门店标识

		public String nickname;// 昵称
	
		public String orderCode;// 订单唯一标识

		public String orderDate;// 订单日期

		public String orderInvalidTime;// 订单过期时间

		public int orderStat;// 订单状态

		/**
		 * remarks starts as an empty string, so it is not null until something sets it to null.
		 */
		public String remarks="";// 评论内容
		
		public String serial;// 支付唯一标识

		public String storeName;// 所属门店

		public String updateDate;// 更新时间

		public ProductPaymentModel paymentInfo;// 订单支付信息

		/**
		 * Each entry is a ProductInfoModel, whose toString output appears inside this toString.
		 */
		public List<ProductInfoModel> productList;// 订单商品信息
		
		@Override
		public String toString() {
			return "OrderInfo [createDate=" + createDate + ", deliverMode=" + deliverMode + ", id=" + id
					+ ", isComment=" + isComment + ", isNewRecord=" + isNewRecord + ", lyHyxxId=" + lyHyxxId
					+ ", lyMdxxId=" + lyMdxxId + ", nickname=" + nickname + ", orderCode=" + orderCode
					+ ", orderDate=" + orderDate + ", orderInvalidTime=" + orderInvalidTime + ", orderStat=" + orderStat
					+ ", remarks=" + remarks + ", serial=" + serial + ", storeName="
					+ storeName + ", updateDate=" + updateDate + ", paymentInfo=" + paymentInfo + ", productList="
					+ productList + "]";
		}
		
	}

}

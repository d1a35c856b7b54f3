package com.bradelix.model;

import java.util.List;

/**
 * 提交购物车时的model
 * 
 *
 */
public class SubmitCart {

	/*
	 * {"createDate":"","id":"","lyDdxxId":"","lyHyxxId":"","lyMdxxId":"",
	 * "lySpsxId":"","lySpxxId":"","priceTag":0,"productName":""}
	 */

	/**
	 * 地址
	 */
	public class DeliverAddress {
		/**
		 * Inner classes need a SubmitCart instance, e.g. cart.new DeliverAddress(); none of these
		 * types is Serializable.
		 */
		public String addr;//2栋
		public String addrName;//宿舍
		public String campusName;//校区
		public String createDate;//2016-06-01 10:06:46
		public String id;
		public boolean isNewRecord;//true
		public String lyDdxxId;
		public String lyXqxxId;
		public String phoneNo;//联系电话
		public String recvrName;//收货人
		public String updateDate;//2016-06-01 10:06:46
	}
	
	/**
	 * 支付信息
	 */
	public class PaymentInfo{
		/**
		 * Every amount here is text, so parse before arithmetic.
		 */
		public String amountPayable;//应付金额
		public String atcualFreight;//运费
		public String createDate;
		public String dealType;//订单状态
		public String discountAmount;//优惠金额
		public String freightPayment;
		public String id;
		public boolean isNewRecord;
		public String lyDdxxId;
		public String payMode;
		public String payTime;
		public String updateDate;
		public String useBalance;//余额支付
	}
	
	/**
	 * 商品
	 */
	public class ProductList{
		/**
		 * Quantity and price are both text here, while ProductInfoModel uses int and double.
		 */
		public String amout;//数量
		public String attrName;
		public String attrVal;//备选属性
		public String createDate;
		public String id;
		public boolean isNewRecord;
		public String lyDdxxId;//订单id
		public String lySpsxId;//商品id
		public String lySpxxId;//商品spu
		public String priceTag;//单价
		public String productName;//商品名
		public String produtPic;
		public String updateDate;
	}

	public String createDate;// 创建时间
	public DeliverAddress deliverAddress;// 配送信息
	public String id;// 主键
	public boolean isNewRecord;// 是否新增
	public String lyHyxxId;// 现会员ID
	public String lyMdxxId;// 门店标识
	public String orderCode;// 订单唯一标识
	public String orderDate;// 订单日期
	public String orderInvalidTime;// 订单过期时间
	public String orderStat;// 订单状态
	public PaymentInfo paymentInfo;// 订单支付信息
	/**
	 * Null until set; no empty list is created.
	 */
	public List<ProductList> productList;// 订单商品信息
	public String serial;// 支付唯一标识
	public String updateDate;// 更新时间

}

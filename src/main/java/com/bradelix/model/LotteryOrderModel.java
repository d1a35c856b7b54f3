/*
 * Holds a page of lottery order records with count and page bounds; each static nested item
 * carries issue and prize details, store and product references, payment state and time, price,
 * count and total fee, all as strings.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 同购
 *
 */
public class LotteryOrderModel implements Serializable {
	/**
	 * Fixes this class's version id; the nested item class declares none, so its id is computed
	 * from its structure and changes when its fields change.
	 */
	private static final long serialVersionUID = 1L;
	public int count;
	public int firstPage;
	public int lastpage;
	
	public List<LotteryOrderItemModel> list;

	public static class LotteryOrderItemModel implements Serializable{
        public String issue;			// 期号
        public String createDate;
        public String prizeState;		// 奖品状态
        public String prizeCode;		// 奖品信息
        public String recordId;			// 记录ID
        public String spxxId;			// 商品信息ID
        public String skuId;
        public String storeId;
        public String hyxxId;			// 会员ID
        public String dealType;			// 订单类型
        public String orderCode;		// 订单编号
        public String payOrderNo;		// 支付单号
        public String payState;			// 支付状态
        public String payTime;			// 支付时间
        public String totalFee;			// 总费用金额
        public String id;				// 订单项ID
        public String productName;		// 商品名
        public String picUrl;			// 商品图片地址
        public String unitPrice;		// 商品单价
        public String productCount;		// 商品数量
        public String title;
	}
}

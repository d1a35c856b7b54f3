/*
 * One product line in a cart or order: quantity, unit price, spec, and two review flags, with a
 * toString for logging.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 商品信息（针对购物车）
 *
 */
public class ProductInfoModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public int amout;// 商品数量
	public String attrName;// 商品规格等信息
	public String attrVal;// 商品规格值
	public String createDate;// 创建时间
	public String id;
	public String isNewRecord;
	public String lyDdxxId;// 订单表主键
	public String lySpsxId;// 商品属性信息
	public String lySpxxId;// 商品表主键
	public double priceTag;// 商品单价
	public String productName;// 商品名称
	public String produtPic;// 商品图片
	public String updateDate;// 更新时间
    /**
     * checkedNum starts at 0 (not reviewed), while isComment uses its own 0/1/2 codes, so the two
     * flags are set independently.
     */
    public int checkedNum=0;//是否评价（0 未评价 ，1已评价）

	public int isComment; // 是否评论(0:未评论 1收货之后 2，确认收货)

	/**
	 * Lists every field except checkedNum and isComment.
	 */
	@Override
	public String toString() {
		return "Product [amout=" + amout + ", attrName=" + attrName + ", attrVal=" + attrVal
				+ ", createDate=" + createDate + ", id=" + id + ", isNewRecord=" + isNewRecord + ", lyDdxxId="
				+ lyDdxxId + ", lySpsxId=" + lySpsxId + ", lySpxxId=" + lySpxxId + ", priceTag=" + priceTag
				+ ", productName=" + productName + ", produtPic=" + produtPic + ", updateDate=" + updateDate + "]";
	}

}

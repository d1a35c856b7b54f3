package com.bradelix.model;

import java.io.Serializable;

public class HomeHotProductModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 热门商品信息模型
	 */
	public int storage=0;//库存数量
	public String additional;//补充介绍
	public String attrId;
	public String attrName;
	public String attrVal;
	public String barCode;
	/**
	 * Prices are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004; round before display or
	 * comparison.
	 */
	public double unitPrice=0.00;//单价
	public String id;//商品sku
	public String tagId;//标签id
	public boolean isNewRecord;
	public String picUrl;
	public String productName;//商品名称
	public String productId;//商品 spu
	public String putAway;//上架状态 Y,上架 N 下架
	public String storeId;//商品所属仓库
	public double marketPrice=0.00; // 市场价格

	/**
	 * Null until set; no default object is created.
	 */
	public ProductCuxModel lyHdcxspqdCommon;
	public ProductEvaluationModel lySppjdfxxCommon;

}

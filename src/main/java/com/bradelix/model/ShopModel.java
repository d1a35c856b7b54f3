package com.bradelix.model;

import java.io.Serializable;

/**
 * 商品model
 *
 */
public class ShopModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Quantity in the cart, distinct from storage; nothing here limits count to storage.
	 */
	public int count;// 购物车商品数量
	public String createDate;// 创建时间
	public String id;// 主键
	/**
	 * Two selection flags: isSelect is text, isCheck a boolean defaulting to false; neither
	 * follows the other here.
	 */
	public String isSelect;//是否选中
	public boolean isCheck;
	public boolean isNewRecord;
	public String lyHyxxId;// 用户标识
	public String lyMdxxId;// 门店标识
	public LySpsx lySpsx;// 商品属性
	public String lySpsxId;// 商品属性标识
	public String lySpxxId;// 商品标识
	public String productName;// 商品名称
	public int storage;// 库存
	public String updateDate;// 更新时间

	/**
	 * 商品信息
	 *
	 */
	public class LySpsx implements Serializable {

		private static final long serialVersionUID = 1L;

		public int attrCode;// 属性编码
		public String attrName;// 属性名称
		public String attrVal;// 属性值
		public String barCode;// 条形码
		public String compName;// 厂家名称
		public double costPrice;// 现金价
		public String createDate;// 创建时间
		public String id;// 主键
		public String isNewRecord;// 是否新增
		public String isPointsmallProduct;//积分商城商品 1是 0不是 
		public String lyGysxxId;// 供应商信息标识
		public ProductCuxModel lyHdcxspqdCommon;//促销
		public ProductEvaluationModel lySppjdfxxCommon;// 商品评价
		public LySpxx lySpxx;// 商品信息
		public double marktPrice;// 市场价
		public String packNumber;// 包装规格
		public double packPrice;// 箱价
		public String packingUnit;// 包装单位
		public String pcthumbnailPicUrl;// 缩略图
		public String picUrl;// 图片
		public String qrCode;// 二维码
		public String remarks;// 备注
		public String stateMark;// 状态，0正常，1是删除，2下架
		public String timeStamp;// 时间戳
		public double unitPrice;// 单价
		public String updateDate;// 更新时间

		/**
		 * 商品信息
		 *
		 */
		public class LySpxx implements Serializable {

			/**
			 * Inner class of an inner class: serializing it also writes the enclosing LySpsx and
			 * the ShopModel holding that.
			 */
			private static final long serialVersionUID = 1L;

			public String id;// 主键
			public String isNewRecord;// 是否新增

		}

	}

}

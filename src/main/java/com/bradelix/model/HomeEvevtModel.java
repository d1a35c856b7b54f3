/*
 * Describes a home-page promotion: its store, codes, dates, pictures and text, plus a list of
 * promoted items. Each item can hold a nested LyHdcxxxInfo. Fields are public, so callers either
 * assign them directly or use the all-fields constructor. The toString methods chain: the outer
 * one prints the item list, each item prints itself, and each item prints its nested LyHdcxxxInfo.
 */
package com.bradelix.model;

import java.util.List;

/**
 * 首页点击活动模型
 *
 */
public class HomeEvevtModel {

	public String createDate;// 创建时间
	public String hpType;// 查询条件
	public String id;// 主键
	/**
	 * isNewRecord is a String here, not a boolean, so it holds whatever text is assigned.
	 */
	public String isNewRecord;// 是否新增
	/**
	 * If this list is null, toString prints the word null in its place.
	 */
	public List<LyHdcxspqdInfo> lyHdcxspqdList;// 活动信息
	public String lyMdxxId;// 门店标识
	public String lyMdxxName;//门店名
	public String remarks;// 备注
	public String salepromoCode;// 活动码
	public String salepromoContent;// 活动内容
	public String salepromoEndTime;// 活动结束日期
	public String salepromoInCharge;// 负责人
	public String salepromoName;// 活动名称
	public String salepromoPic1;// 活动图片1
	public String salepromoPic2;// 活动图片2
	public String salepromoReward;// 活动赠品
	public String salepromoStartTime;// 活动开始日期
	public String salepromoUrl;// 活动链接
	public String storeNames;// 门店名
	public String subtitle;// 副标题
	public String updateDate;// 修改时间
	public String viewLevel;// 视图层级

	/**
	 * Prints all 22 fields. The list part comes from List.toString, so each item's own toString is
	 * included.
	 */
	@Override
	public String toString() {
		return "BoyEvevtInfo [createDate=" + createDate + ", hpType=" + hpType + ", id=" + id + ", isNewRecord="
				+ isNewRecord + ", lyHdcxspqdList=" + lyHdcxspqdList + ", lyMdxxId=" + lyMdxxId + ", lyMdxxName="
				+ lyMdxxName + ", remarks=" + remarks + ", salepromoCode=" + salepromoCode + ", salepromoContent="
				+ salepromoContent + ", salepromoEndTime=" + salepromoEndTime + ", salepromoInCharge="
				+ salepromoInCharge + ", salepromoName=" + salepromoName + ", salepromoPic1=" + salepromoPic1
				+ ", salepromoPic2=" + salepromoPic2 + ", salepromoReward=" + salepromoReward + ", salepromoStartTime="
				+ salepromoStartTime + ", salepromoUrl=" + salepromoUrl + ", storeNames=" + storeNames + ", subtitle="
				+ subtitle + ", updateDate=" + updateDate + ", viewLevel=" + viewLevel + "]";
	}

	/**
	 * Takes the 22 values in declaration order and assigns each to the field of the same name. The
	 * list is stored by reference, so later changes to the caller's list show through this model.
	 */
	public HomeEvevtModel(String createDate, String hpType, String id, String isNewRecord,
			List<LyHdcxspqdInfo> lyHdcxspqdList, String lyMdxxId, String lyMdxxName,
			String remarks, String salepromoCode, String salepromoContent, String salepromoEndTime,
			String salepromoInCharge, String salepromoName, String salepromoPic1, String salepromoPic2,
			String salepromoReward, String salepromoStartTime, String salepromoUrl, String storeNames, String subtitle,
			String updateDate, String viewLevel) {
		super();
		this.createDate = createDate;
		this.hpType = hpType;
		this.id = id;
		this.isNewRecord = isNewRecord;
		this.lyHdcxspqdList = lyHdcxspqdList;
		this.lyMdxxId = lyMdxxId;
		this.lyMdxxName = lyMdxxName;
		this.remarks = remarks;
		this.salepromoCode = salepromoCode;
		this.salepromoContent = salepromoContent;
		this.salepromoEndTime = salepromoEndTime;
		this.salepromoInCharge = salepromoInCharge;
		this.salepromoName = salepromoName;
		this.salepromoPic1 = salepromoPic1;
		this.salepromoPic2 = salepromoPic2;
		this.salepromoReward = salepromoReward;
		this.salepromoStartTime = salepromoStartTime;
		this.salepromoUrl = salepromoUrl;
		this.storeNames = storeNames;
		this.subtitle = subtitle;
		this.updateDate = updateDate;
		this.viewLevel = viewLevel;
	}

	/**
	 * Leaves every field null, for callers to fill in the public fields afterwards.
	 */
	public HomeEvevtModel() {
		super();
	}

	/**
	 * 活动信息
	 *
	 */
	public class LyHdcxspqdInfo {

		/**
		 * LyHdcxspqdInfo is a non-static inner class, so each instance belongs to an enclosing
		 * HomeEvevtModel and is created outside the class with outer.new LyHdcxspqdInfo().
		 */
		public String attrName;// 属性名称
		public String attrVal;// 属性值
		public String createDate;// 创建时间
		public String id;// 主键
		public String isNewRecord;// 是否新增
		public LyHdcxxxInfo lyHdcxxx;// 活动信息
		public String lySpsxId;// 商品属性信息
		public String lySpxxId;// 商品信息标识
		/**
		 * marktPrice and promoPrice are text while unitPrice is a double, so comparing them needs
		 * a parse first.
		 */
		public String marktPrice;// 市场价
		public String picUrl;// 图片URL
		public String productName;// 商品名称
		public String productCode;// 商品编码
		public String promoPrice;// 促销价
		public double unitPrice;// 价格
		public String updateDate;// 更新时间

		/**
		 * sum starts at 0 and appears in toString; nothing in this class changes it.
		 */
		public int sum=0;
		
		@Override
		public String toString() {
			// Prints lyHdcxxx through its own toString, or null when it is unset.
			return "lyHdcxspqdInfo [attrName=" + attrName + ", attrVal=" + attrVal + ", createDate=" + createDate
					+ ", id=" + id + ", isNewRecord=" + isNewRecord + ", lyHdcxxx=" + lyHdcxxx + ", lySpsxId="
					+ lySpsxId + ", lySpxxId=" + lySpxxId + ", marktPrice=" + marktPrice + ", picUrl=" + picUrl
					+ ", productName=" + productName + ", productCode=" + productCode
					+ ", promoPrice=" + promoPrice + ", sum=" + sum + ", unitPrice=" + unitPrice + ", updateDate=" + updateDate + "]";
		}



		/**
		 * 活动信息
		 *
		 */
		public class LyHdcxxxInfo {

			/**
			 * This class is nested one level deeper, so an instance needs an enclosing
			 * LyHdcxspqdInfo, which in turn needs a HomeEvevtModel.
			 */
			public String id;// 主键
			public String isNewRecord;// 是否新增
			public String lyMdxxId;// 门店标识
			public String salepromoReward;// 活动赠品

			/**
			 * Assigns the four values unchanged, in parameter order.
			 */
			public LyHdcxxxInfo(String id, String isNewRecord, String lyMdxxId, String salepromoReward) {
				super();
				this.id = id;
				this.isNewRecord = isNewRecord;
				this.lyMdxxId = lyMdxxId;
				this.salepromoReward = salepromoReward;
			}

			public LyHdcxxxInfo() {
				super();
			}

			@Override
			public String toString() {
				return "LyHdcxxxInfo [id=" + id + ", isNewRecord=" + isNewRecord + ", lyMdxxId=" + lyMdxxId
						+ ", salepromoReward=" + salepromoReward + "]";
			}

		}

	}

}

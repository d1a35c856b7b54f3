/*
 * Coupon data held in public fields that callers set directly: value, limits, type codes, validity
 * window, and the owning store and member. It has no methods and implements Serializable, so
 * instances can be passed as serialized objects.
 */
package com.bradelix.model;

import java.io.Serializable;

public class CardModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 优惠券模型
	 */
	public double coupoonCashval;
	public int coupoonCheckCounts;
	public double coupoonFeeLimit;
	public int coupoonAmount;//优惠券总个数
	public int coupoonType;//1 先领，再发2 领券前 发
	public int coupoonLimitation;//	领取前设置0不限制 1-5，限制数量，类型==1，对应的发券量
	public String coupoonDesc1;
	public String coupoonDesc2;
	public String coupoonName;
	public String coupoonPlatformType;
	public String coupoonValidation;//0：无限制1：周一2：周二3：周三4：周四5：周五6：周六7：周日
	public String noExpiration;//0：固定时间段1：<-表示使用时间iuq领取当天至后者天内失效
	public String isActivitiesPromote;
	public String coupoonStyle;// 卡券type
	public String coupoonLevel;//	0：公共1-4:店长/区域经理/副经理/经理
	public String lyHyxxId;//会员id(匿名)
	public String lyMdxxId;//门店id
	public String lyMdxxName;//店铺名
	public String id;
	public String endTime;
	public String startTime;
	public String description;
	public String remarks;
	public String lyHyxxYhqId;
	public String beginEndTime;
	public String endEndTime;
	public String beginStartTime;
	public String endStartTime;
	public String uuid;
	public String code;
	
	/**
	 * Only these three fields start with values: isNewRecord is false and both dates are empty
	 * strings instead of null. Every other reference field starts as null.
	 */
	public boolean isNewRecord=false;
	public String createDate="";
	public String updateDate="";

}

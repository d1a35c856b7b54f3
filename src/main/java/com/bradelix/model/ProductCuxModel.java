/*
 * Describes one sales promotion: code, name, type, content, reward, subtitle, price, time window,
 * restriction, the shops, categories and brands it applies to, pictures, participant counts and
 * money totals.
 */
package com.bradelix.model;

import java.io.Serializable;

public class ProductCuxModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public String salepromoCode;
	public String salepromoName;
	public String hpType;
	public String salepromoContent;
	public String salepromoReward;
	public String subtitle;
	public double promoPrice;
	public String salepromoStartTime;
	public String salepromoEndTime;
	public String isRestriction;
	/** 可使用商店信息 */
	public String lyMdxxIds;
	/** 限定产品分类 */
	public String lySpflIds;
	/** 限定产品品牌 */
	public String lySpppIds;
	/** 参与活动人数 */
	public int userInSum;
	/** 显示用户信息条数 */
	public int sum = 0;
	public String salepromoPic1;
	public String salepromoPic2;
	/**
	 * userCreateDate, sumMoney and discountMoney start as "", 0.0 and 0.0, so they never read as
	 * null before assignment.
	 */
	public String userCreateDate = "";
	public double sumMoney = 0.0;
	public String lyHdcxxxId;
	public double discountMoney = 0.0;	// 直减的金额
}

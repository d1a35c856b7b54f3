/*
 * Bundles what a credit payment choice needs: the remaining credit and registration flag as
 * Strings, the user id, and the offered coupons as ChooseCouponModel entries.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * Title: 信用额度支付封装实体类
 */
public class CreditPayTypeModel implements Serializable {

	public String canUseCredit; // 剩余可用额度
	public String hasxy;// 是否注册了(0:未注册1：已注册)
	public String userId;// 用户id
	public List<ChooseCouponModel> yhqItems;// 优惠券对象列表

	public CreditPayTypeModel() {
		super();
	}

	/**
	 * @param canUseCredit
	 * @param hasxy
	 * @param userId
	 * @param yhqItems
	 */
	public CreditPayTypeModel(String canUseCredit, String hasxy,
			String userId, List<ChooseCouponModel> yhqItems) {
		super();
		this.canUseCredit = canUseCredit;
		this.hasxy = hasxy;
		this.userId = userId;
		// Stores the caller's list reference itself, so later changes to that list show here.
		this.yhqItems = yhqItems;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, which calls ChooseCouponModel.toString for
		// each element.
		return "XyPayTypeBean [canUseCredit=" + canUseCredit + ", hasxy="
				+ hasxy + ", userId=" + userId + ", yhqItems=" + yhqItems + "]";
	}

}

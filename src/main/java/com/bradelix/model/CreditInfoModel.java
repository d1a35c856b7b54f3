package com.bradelix.model;

import java.io.Serializable;

/**
 * Title: 信用额度列表实体类
 */
public class CreditInfoModel implements Serializable {

	public String allRepay;// 当前欠款信用额度
	public String remainDays;// 当前欠款剩余天数
	public String monthRepay;// 当月已还额度
	public String allMoney;// 总额度
	public String canUseMoney;// 可用剩余额度
	public String latelyMoney;// 最近一次已还额度
	/**
	 * Amounts and flags here are all strings. Compare flags as text, e.g. creditFlag "0" or "1".
	 */
	public String creditFlag;// 0:未注册，1：已注册
	public String allBenjin;// 全部本金
    //0:不是黑名单  1:也请联系  2：永远拉黑
    public String badFlag;//黑名单标识

	public CreditInfoModel() {
		super();
	}

	/**
	 * @param allRepay
	 * @param remainDays
	 * @param monthRepay
	 * @param allMoney
	 * @param canUseMoney
	 * @param latelyMoney
	 * @param creditFlag
	 * @param allBenjin
	 */
	public CreditInfoModel(String allRepay, String remainDays,
			String monthRepay, String allMoney, String canUseMoney,
			String latelyMoney, String creditFlag, String allBenjin) {
		// badFlag is not a parameter and stays null after this constructor.
		super();
		this.allRepay = allRepay;
		this.remainDays = remainDays;
		this.monthRepay = monthRepay;
		this.allMoney = allMoney;
		this.canUseMoney = canUseMoney;
		this.latelyMoney = latelyMoney;
		this.creditFlag = creditFlag;
		this.allBenjin = allBenjin;
	}

	@Override
	public String toString() {
		// badFlag is not printed, so it will not appear in logs built from this.
		return "CreditInfoModel{" +
				"allRepay='" + allRepay + '\'' +
				", remainDays='" + remainDays + '\'' +
				", monthRepay='" + monthRepay + '\'' +
				", allMoney='" + allMoney + '\'' +
				", canUseMoney='" + canUseMoney + '\'' +
				", latelyMoney='" + latelyMoney + '\'' +
				", creditFlag='" + creditFlag + '\'' +
				", allBenjin='" + allBenjin + '\'' +
				'}';
	}
}

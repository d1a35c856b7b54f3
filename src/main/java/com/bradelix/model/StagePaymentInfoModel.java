/*
 * Holds one installment payment breakdown as five preformatted strings; nothing here computes or
 * checks the amounts.
 */
package com.bradelix.model;

/**
 * 保存用户能取到的分期详情
 *
 */
public class StagePaymentInfoModel {
    /**
     * 本金
     */
    public String benJin;
    /**
     * 首付款 + 手续费
     */
    public String sxfMoney;
    /**
     * 总的服务费
     */
    public String fuwuMoney;
    /**
     * 实际支付费用
     */
    public String allMoney;
    /**
     * 首次支付 = 首付款 + 第一次服务费
     */
    public String sxFwMoney;

    public StagePaymentInfoModel() {
    }

    /**
     * Arguments follow field order benJin, sxfMoney, fuwuMoney, allMoney, sxFwMoney; because all
     * are strings, a swap compiles unnoticed.
     */
    public StagePaymentInfoModel(String benJin, String sxfMoney, String fuwuMoney, String allMoney, String sxFwMoney) {
        this.benJin = benJin;
        this.sxfMoney = sxfMoney;
        this.fuwuMoney = fuwuMoney;
        this.allMoney = allMoney;
        this.sxFwMoney = sxFwMoney;
    }
}

/*
 * Holds one bill line for batch repayment: amount, stage info, shop text, late days, bill ids,
 * trade type, a check flag and dqHkr. Four constructors fill growing subsets of the fields,
 * leaving the rest null or, for isCheck, false.
 */
package com.bradelix.model;

import java.io.Serializable;

/** 批量还款model */
public class RepaymentItemModel implements Serializable {
    public String dhMoney;
    public String repayQsInfo;	//第几期和共几期/分期总数
    public String dqqs;	//当前期数
    public String fqqs;	//分期数
    public String shopDesc;
    public String lateDays;
    public String xfBillId;
    public String marchBillId;
    public String tradeType;
    public boolean isCheck;
    public String dqHkr;
    public RepaymentItemModel() {

    }

    /**
     * Sets only lateDays and xfBillId; every amount and stage field stays null and isCheck stays
     * false.
     */
    public RepaymentItemModel(String lateDays, String xfBillId) {
        this.lateDays = lateDays;
        this.xfBillId = xfBillId;
    }

    /**
     * Sets eight fields; marchBillId, tradeType and dqHkr stay null.
     */
    public RepaymentItemModel(String dhMoney, String repayQsInfo, String dqqs, String fqqs, String shopDesc, String lateDays, String xfBillId, boolean isCheck) {
        this.dhMoney = dhMoney;
        this.repayQsInfo = repayQsInfo;
        this.dqqs = dqqs;
        this.fqqs = fqqs;
        this.shopDesc = shopDesc;
        this.lateDays = lateDays;
        this.xfBillId = xfBillId;
        this.isCheck = isCheck;
    }

    /**
     * Sets all eleven fields, taking arguments in the same order as the field declarations.
     */
    public RepaymentItemModel(String dhMoney, String repayQsInfo, String dqqs, String fqqs, String shopDesc, String lateDays, String xfBillId, String marchBillId, String tradeType, boolean isCheck, String dqHkr) {
        this.dhMoney = dhMoney;
        this.repayQsInfo = repayQsInfo;
        this.dqqs = dqqs;
        this.fqqs = fqqs;
        this.shopDesc = shopDesc;
        this.lateDays = lateDays;
        this.xfBillId = xfBillId;
        this.marchBillId = marchBillId;
        this.tradeType = tradeType;
        this.isCheck = isCheck;
        this.dqHkr = dqHkr;
    }

    @Override
    public String toString() {
        // isCheck is printed without quotes because it is a boolean; every other field is quoted,
        // so a null shows as 'null'.
        return "RepaymentItemModel{" +
                "dhMoney='" + dhMoney + '\'' +
                ", repayQsInfo='" + repayQsInfo + '\'' +
                ", dqqs='" + dqqs + '\'' +
                ", fqqs='" + fqqs + '\'' +
                ", shopDesc='" + shopDesc + '\'' +
                ", lateDays='" + lateDays + '\'' +
                ", xfBillId='" + xfBillId + '\'' +
                ", marchBillId='" + marchBillId + '\'' +
                ", tradeType='" + tradeType + '\'' +
                ", isCheck=" + isCheck +
                ", dqHkr='" + dqHkr + '\'' +
                '}';
    }
}

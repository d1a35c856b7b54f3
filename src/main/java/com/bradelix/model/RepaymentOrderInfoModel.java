/*
 * Holds the summary of one installment order: order amount, first-month and per-stage payments and
 * stage count, all kept as strings.
 */
package com.bradelix.model;

import java.io.Serializable;

/** 我的消费->分期消费订单 */
public class RepaymentOrderInfoModel implements Serializable {
    public String orderMoney;	//订单金额
    public String firstMoney;	//首月
    public String everyMoney;	//每期还款金额
    public String fqqs;	//分期数

    public RepaymentOrderInfoModel() {

    }

    /**
     * Takes the four values in field order; the no-argument constructor leaves them null.
     */
    public RepaymentOrderInfoModel(String orderMoney, String firstMoney, String everyMoney, String fqqs) {
        this.orderMoney = orderMoney;
        this.firstMoney = firstMoney;
        this.everyMoney = everyMoney;
        this.fqqs = fqqs;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null shows as 'null'.
        return "RepaymentOrderInfoModel{" +
                "orderMoney='" + orderMoney + '\'' +
                ", firstMoney='" + firstMoney + '\'' +
                ", everyMoney='" + everyMoney + '\'' +
                ", fqqs='" + fqqs + '\'' +
                '}';
    }
}

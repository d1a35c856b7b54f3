/*
 * Holds the figures for one installment option as strings: the count, rate id, two rates,
 * per-period fee and repayment, cycle length and unit. Four constructors fill growing leading
 * subsets of these fields in declaration order and leave the rest null. toString prints all eight
 * fields.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 分期相关费率（服务费率）
 */
public class StageRateModel implements Serializable {
    /**
     * 分期期数
     */
    public String fqqs;
    /**
     * 分期费率 id
     */
    public String rateId;
    /**
     * 分期费率 --- 手续费
     */
    public String fqRate;
    /**
     * 分期费率
     */
    public String fwRate;
    /**
     * 每期服务费
     */
    public String everySxf;
    /**
     * 每期还款
     */
    public String monthNeedRepay;
    /**
     * 还款周期
     */
    public String cycDays;
    /**
     * 单位
     */
    public String unit;

    public StageRateModel() {
    }
    /**
     * Sets only the installment count; every other field stays null.
     */
    public StageRateModel(String fqqs) {
        this.fqqs = fqqs;
    }
    public StageRateModel(String fqqs, String rateId, String fqRate) {
        this.fqqs = fqqs;
        this.rateId = rateId;
        this.fqRate = fqRate;
    }
    public StageRateModel(String fqqs, String rateId, String fqRate, String fwRate) {
        this.fqqs = fqqs;
        this.rateId = rateId;
        this.fqRate = fqRate;
        this.fwRate = fwRate;
    }
    /**
     * All eight arguments are strings in declaration order, so a swapped pair compiles without
     * complaint.
     */
    public StageRateModel(String fqqs, String rateId, String fqRate, String fwRate, String everySxf, String monthNeedRepay, String cycDays, String unit) {
        this.fqqs = fqqs;
        this.rateId = rateId;
        this.fqRate = fqRate;
        this.fwRate = fwRate;
        this.everySxf = everySxf;
        this.monthNeedRepay = monthNeedRepay;
        this.cycDays = cycDays;
        this.unit = unit;
    }

    /**
     * Wraps each value in single quotes, so a null field prints as 'null' and stays
     * distinguishable within the line.
     */
    @Override
    public String toString() {
        return "StageRateModel{" +
                "fqqs='" + fqqs + '\'' +
                ", rateId='" + rateId + '\'' +
                ", fqRate='" + fqRate + '\'' +
                ", fwRate='" + fwRate + '\'' +
                ", everySxf='" + everySxf + '\'' +
                ", monthNeedRepay='" + monthNeedRepay + '\'' +
                ", cycDays='" + cycDays + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }
}

/*
 * Models an installment plan: order money, number of stages, total service charges, and one item
 * per stage with its stage number, money and charge.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class RepaymentDetailModel implements Serializable {

    public double orderMoney;
    public int stagingCount;
    public double stagingServiceCharges;
    /**
     * Inside this class RepaymentItemModel names the inner class below, not the top-level
     * RepaymentItemModel of the same package.
     */
    public List<RepaymentItemModel> itemModels;

    public RepaymentDetailModel() {

    }

    public RepaymentDetailModel(double orderMoney, int stagingCount, double stagingServiceCharges, List<RepaymentItemModel> itemModels) {
        this.orderMoney = orderMoney;
        this.stagingCount = stagingCount;
        this.stagingServiceCharges = stagingServiceCharges;
        this.itemModels = itemModels;
    }

    /**
     * Inner and non-static, so an item needs an enclosing RepaymentDetailModel instance, for
     * example detail.new RepaymentItemModel(1, 100.0, 2.0) for stage 1 with 100.0 money and 2.0
     * charge.
     */
    public class RepaymentItemModel implements Serializable {
        public int stagingNumber;	//分期第几期
        public double eachIssueMoney;
        public double eachIssueServiceCharges;

        public RepaymentItemModel() {

        }

        public RepaymentItemModel(int stagingNumber, double eachIssueMoney, double eachIssueServiceCharges) {
            this.stagingNumber = stagingNumber;
            this.eachIssueMoney = eachIssueMoney;
            this.eachIssueServiceCharges = eachIssueServiceCharges;
        }
    }
}

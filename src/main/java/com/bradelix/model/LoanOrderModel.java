/*
 * Wraps a list of loan order entries; each nested entry keeps bill and contract ids, trade money
 * and date, monthly repayment and a flag, all as strings.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class LoanOrderModel implements Serializable {
    /**
     * Static nested, so entries can be created without any outer LoanOrderModel instance.
     */
    public static class LoanOrderItemModel implements Serializable {
        public LoanOrderItemModel() {
        }

        /**
         * Copies each argument into the same-named field in declaration order; the no-argument
         * constructor instead leaves every field null.
         */
        public LoanOrderItemModel( String billId,String tradeMoney, String fqqs, String orderFlag, String tradeDate, String monthRepay, String contractId) {
            this.billId=billId;
            this.tradeMoney=tradeMoney;
            this.fqqs = fqqs;
            this.orderFlag = orderFlag;
            this.tradeDate = tradeDate;
            this.monthRepay = monthRepay;
            this.contractId = contractId;
        }

        public String billId;
        public String tradeMoney;
        public String fqqs;
        public String orderFlag;
        public String tradeDate;
        public String monthRepay;
        public String contractId;
    }
    public List<LoanOrderItemModel> orderList;
}

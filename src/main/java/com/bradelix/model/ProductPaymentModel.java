/*
 * Holds an order's payment breakdown: credit flag, advance, installment and payable amounts,
 * installment rate, count and tips, pay mode, and off, coupon, discount and freight amounts.
 */
package com.bradelix.model;

import java.io.Serializable;

public class ProductPaymentModel implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public boolean isNewRecord;
    public String isCredit;
    public double advPayment;
    public double installment;
    public double amountPayable;
    public String installmentRate;
    public String installmentCount;
    public String payMode;
    public String installmentTips;
    /**
     * The money amounts are doubles, while installment rate and count are kept as strings.
     */
    public double offAmount;
    
    public double couponAmount;	//优惠卷金额
    public double discountAmount;	//活动优惠金额
    public String payTime;	//支付时间
    public double freightPayment;	//运费
}

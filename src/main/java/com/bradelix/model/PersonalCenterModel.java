/*
 * Holds a member's account values: credit and cash balances, payment password, credit switch,
 * timestamp and repayment, all strings except isNewRecord.
 */
package com.bradelix.model;

public class PersonalCenterModel {
    public String id;
    public boolean isNewRecord;
    public String createDate;
    public String updateDate;
    public String creditBalance;
    public String cashBalance;
    public String lyHyxxId;	// 会员信息Id
    public String payPwd;
    public String creditIsOn;
    public String timeStamp;
    public String repayment;
}

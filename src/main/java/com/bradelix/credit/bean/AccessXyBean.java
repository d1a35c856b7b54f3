/*
 * Plain data holder with public string fields for credit-account values, all null until assigned.
 */
package com.bradelix.credit.bean;

public class AccessXyBean {
    //授信额度
    public String zed;
    //是否授信
    public String xsState;
    //授信用户id
    public String xyUserId;
    //可用余额
    public String kyed;
    public String wczd;
    public String bqdh;
    public String xqdh;
    public String message;
}

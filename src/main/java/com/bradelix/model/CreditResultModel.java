/*
 * Holds a credit assessment reply: a String status flag and the granted and maximum limits, all as
 * text; toString quotes each value.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * Title: 申请信用额度返回结果实体类
 */
public class CreditResultModel implements Serializable {

    public String flag;// 0：评估失败 1：评估成功 2：评估中 3.认证中
    public String TdVal;// 分配额度
    public String TdMaxVal;// 最大额度

    @Override
    public String toString() {
        return "CreditResultModel{" +
                "flag='" + flag + '\'' +
                ", TdVal='" + TdVal + '\'' +
                ", TdMaxVal='" + TdMaxVal + '\'' +
                '}';
    }
}

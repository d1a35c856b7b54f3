/*
 * Carries the outcome of a credit payment as three Strings, with errCode kept as text rather than
 * a number. Unlike most models here it does not implement Serializable; toString wraps each value
 * in single quotes.
 */
package com.bradelix.model;

/**
 * Title: 信用支付返回数据model
 */
public class CreditPayResultModel {

	public String errCode;// -1表示失败 ,0表示成功
	public String errMessage;// 描述
	public String xfBillId;// 消费id

	public CreditPayResultModel() {
		super();
	}

	/**
	 * @param errCode
	 * @param errMessage
	 * @param xfBillId
	 */
	public CreditPayResultModel(String errCode, String errMessage,
			String xfBillId) {
		super();
		this.errCode = errCode;
		this.errMessage = errMessage;
		this.xfBillId = xfBillId;
	}

	@Override
	public String toString() {
		return "CreditPayResultModel{" +
				"errCode='" + errCode + '\'' +
				", errMessage='" + errMessage + '\'' +
				", xfBillId='" + xfBillId + '\'' +
				'}';
	}
}

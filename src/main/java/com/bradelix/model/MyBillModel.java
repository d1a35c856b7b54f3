/*
 * Holds one bill or points row for display: title, order number, time, a status code and a points
 * amount with its sign flag. All fields are private behind getters and setters.
 */
package com.bradelix.model;

import java.io.Serializable;

public class MyBillModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int imgFlag; // 交易状态，(0:全部 1：代付款，2：代发货，3：已取消，4：待收货，5：已收货，6：享惠中，7：交易完成)

	private String title; // 财务账目方向（充值，扣款，）

	private String orderNum; // 交易单号

	private String createTime; // 交易时间

	private String integral; // 积分数

	private int integralFlag; // 积分标志 1加 -1减
	
	/**
	 * Parameter order is title, orderNum, createTime, imgFlag, integral, which differs from the
	 * field order. This form leaves integralFlag at 0, outside the 1/-1 values described for it,
	 * so use the six-argument form when the sign matters.
	 */
	public MyBillModel(String title, String orderNum, String createTime, int imgFlag, String integral) {
		super();
		this.title = title;
		this.orderNum = orderNum;
		this.createTime = createTime;
		this.imgFlag = imgFlag;
		this.integral = integral;
	}

	/**
	 * Also sets integralFlag. For example, integral "10" with integralFlag -1 records ten points
	 * taken off, following the field's 1/-1 rule.
	 */
	public MyBillModel(String title, String orderNum, String createTime, int imgFlag, String integral,int integralFlag) {
		super();
		this.title = title;
		this.orderNum = orderNum;
		this.createTime = createTime;
		this.imgFlag = imgFlag;
		this.integral = integral;
		this.integralFlag = integralFlag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getImgFlag() {
		return imgFlag;
	}

	public void setImgFlag(int imgFlag) {
		this.imgFlag = imgFlag;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public int getIntegralFlag() {
		return integralFlag;
	}

	public void setIntegralFlag(int integralFlag) {
		this.integralFlag = integralFlag;
	}

}

/*
 * Describes one lottery item: product title and unit price, total, completed and sellable amounts,
 * prize state and code, issue, picture, state and completion percentage.
 */
package com.bradelix.model;

import java.io.Serializable;

public class LotteryItemModel implements Serializable {
	
	public String productTitle;		// 产品名称
	public Double unitPrice;		// 单价
	/**
	 * total and completed are boxed Integers preset to 0, while unitPrice stays null until set.
	 */
	public Integer total = 0;				// 总量
	public Integer completed = 0;			// 已完成量
	public int vendibility = 0;			// 可售量
	public String prizeState; 		// 中奖状态
	public String prizeCode;		// 中奖号码
	public String id;
	public String issue;
	public String title;
	public String picUrl;
	public String state;
	public int percentageCount;	//完成百分比
	
	/**
	 * postState starts as "0" rather than null.
	 */
	public String postState="0";
}

/*
 * Holds the texts of one fund card (title, descriptions, content and button label) plus an int
 * icon value. The six-argument constructor sets all six fields; the empty one leaves the strings
 * null and fundIcon 0.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 基金实体类
 */
public class CyFundModel implements Serializable {

	public String fundTitle;//基金标题
	public String fundTitleDesc;//基金标题描述
	public String fundContent;//基金内容
	public String fundContentDesc;//基金内容描述
	public String fundBtnTitle;//基金按钮标题
	public int fundIcon;

	public CyFundModel() {
	}

	public CyFundModel(String
						   fundTitle,
				String
						   fundTitleDesc,
				String
						   fundContent,
				String
						   fundContentDesc,
				String
						   fundBtnTitle,
				int
						   fundIcon) {
		this.fundTitle = fundTitle;
		this.fundTitleDesc = fundTitleDesc;
		this.fundContent = fundContent;
		this.fundContentDesc = fundContentDesc;
		this.fundBtnTitle = fundBtnTitle;
		this.fundIcon = fundIcon;
	}
}

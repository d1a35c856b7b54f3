/*
 * Review counts by sentiment, an average score kept as text, and a sales count that starts at 0.
 */
package com.bradelix.model;

import java.io.Serializable;

public class ProductEvaluationModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 商品评分模型
	 */
	public int positiveComment;//正面评论
	public int moderateComment;//中面评论
	public int negativeComment;//负面评论
	public String avgScore;//平均评分
	
	public int sales=0;//销量

	
}

/*
 * Paged product reviews: a count and page numbers, plus one ArrayList of EvaluateInfo entries.
 * Each entry is a review with its product, member and order identifiers. Fields are public and
 * there are no methods.
 */
package com.bradelix.model;

import java.util.ArrayList;

/**
 * 商品评价模型
 * 
 *
 */
public class ProductEvaluateModel {
	
	public int count;
	public int firstPage;
	public int lastpage;
	/**
	 * Declared as ArrayList, so a List of another type must be copied into an ArrayList before it
	 * is assigned.
	 */
	public ArrayList<EvaluateInfo> result;
	
	
	/**
	 * 评论详情
	 *
	 */
	public class EvaluateInfo {

		public String attrName;
		public String attrVal;
		public String avatarUrl;
		public String content;
		public String createDate;
		public String estmtMark;
		public String id;
		public String isAnonymous;
		public String isNewRecord;
		public String lyDdxxId;
		public String lyHyxxId;
		public String lySpflId;
		public String lySpflName;
		public String lySpppBrandName;
		public String lySpppId;
		public String lySpsxId;
		public String lySpxxId;
		public String nickname;
		public String orderCode;
		public String productCode;
		public String productName;
		public String updateDate;

	}

}

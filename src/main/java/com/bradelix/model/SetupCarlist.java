/*
 * Cart item snapshot with public fields, where even prices and stock are held as String.
 */
package com.bradelix.model;

/**
 * 存储经常购物车里的内容model
 *
 */
public class SetupCarlist {
	public String attrName;
	public String id;
	public String isNewRecord;
	public String createDate;
	public String lyHyxxId;
	public String lyMdxxId;
	public String lySpsxId;
	public String attrVal;
	public String lySpxxId;
	public String costPrice;
	public String picUrl;
	public String productName;
	public String marketPrice;
	public String updateDate;
	public String storage;
}

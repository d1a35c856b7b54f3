/*
 * Describes one SKU: codes, attribute names, ids and values, its category and product references,
 * unit, cost and market prices, QR and bar codes, title, pictures and several state flags kept as
 * strings.
 */
package com.bradelix.model;

import java.io.Serializable;

public class ProductListItemModel implements Serializable {
	public String id;// sku的Id
	public String skuCode;
	public String skuSxzd4Names;
	public String skuSxzd4Ids;
	public String skuSxzd4Value;
	public ProductLy4SpflModel ly4Spfl;	// 商品分类
	public String remarks;
	public ProductLy4SpxxModel ly4Spxx;	// 商品信息
	public String jfState;
	public double unitPrice;
	public double costPrice;
	public double marktPrice;
	public String qrCode;
	public String barCode;
	public String productTitle;
	public String picUrl;
	public String pcthumbnailPicUrl;
	public String fqState;
	public String yhjState;
	public String yfState;
}

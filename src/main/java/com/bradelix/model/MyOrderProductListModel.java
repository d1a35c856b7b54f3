/*
 * Describes one product line within an order: quantity, tag and cost prices, name, picture, SKU
 * attributes and id, and a comment flag.
 */
package com.bradelix.model;

import java.io.Serializable;

public class MyOrderProductListModel implements Serializable {
    public int amount;
    public double priceTag;
    public double costPrice;
    public String id;
    public String productName;
    public String produtPic;
    public String skuAttr;
    public int isComment;
    
    public String ly4SpsxSkuId;
}

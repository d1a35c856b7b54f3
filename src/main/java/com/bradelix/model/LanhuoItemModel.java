/*
 * Pairs a product name with its price, plus first and last page numbers that the constructor
 * leaves at zero.
 */
package com.bradelix.model;

import java.io.Serializable;

public class LanhuoItemModel implements Serializable{
	public String productName;
    public double productPrice;
    public int firstPage;
    public int lastpage;

    public LanhuoItemModel(String productName, double productPrice) {
        this.productName = productName;
        this.productPrice = productPrice;
    }
}

/*
 * Holds a product-info reference by its id only, as used by ProductListItemModel.ly4Spxx.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 商品信息
 * 
 */
public class ProductLy4SpxxModel implements Serializable{
    public String id;
}

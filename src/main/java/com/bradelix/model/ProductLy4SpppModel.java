/*
 * Holds a brand reference by id plus a new-record flag.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 商品品牌管理表
 * 
 */
public class ProductLy4SpppModel implements Serializable{
    public String id;
    public boolean isNewRecord;
}

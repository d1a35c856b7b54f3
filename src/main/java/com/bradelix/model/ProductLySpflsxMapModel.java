/*
 * Links a dictionary code and value to a category attribute; isSelected starts false until set.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 分类属性对应表
 * 
 */
public class ProductLySpflsxMapModel implements Serializable{
    public String id;
    public String createDate;
    public String updateDate;
    public String dicCode;
    public String dicValue;
    public boolean isSelected=false;
    public ProductLy4FlsxModel ly4Flsx;
}

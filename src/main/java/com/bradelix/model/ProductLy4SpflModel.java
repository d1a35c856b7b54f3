/*
 * Holds one category row with scheme name, description and code, parent id and an integer sort
 * order.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 分类表
 * 
 */
public class ProductLy4SpflModel implements Serializable{
    public String id;
    public String qgSchemeName;
    public String qgSchemeDesc;
    public String qgSchemeCode;
    public String parentId;
    public int sort;
}

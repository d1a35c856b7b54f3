/*
 * Holds an attribute description: its id, new-record flag and attribute name.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * 分类属性描述表
 * 
 */
public class ProductLy4FlsxModel implements Serializable{
    public String id;
    public boolean isNewRecord;
    public String attributeName;
}

/*
 * Holds one dictionary entry as public fields; sort is an int, so an absent value reads 0, while
 * every other field reads null.
 */
package com.bradelix.model;

import java.io.Serializable;

public class DataDictionary implements Serializable {

    /**
     * 详情说明
     */
    public String description;
    public String id;
    /**
     * 标签
     */
    public String label;
    /**
     * 名称
     */
    public String name;
    /**
     * 父级ID
     */
    public String parentId;
    /**
     * 排序
     */
    public int sort;
    /**
     * 类型
     */
    public String type;
    /**
     * 值
     */
    public String value;
}

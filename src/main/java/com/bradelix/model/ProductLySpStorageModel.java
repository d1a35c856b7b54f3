/*
 * Holds stock figures for a product, total, displayed and sold, along with several state flags
 * kept as strings.
 */
package com.bradelix.model;

import java.io.Serializable;

/** 商品库存服务类 */
public class ProductLySpStorageModel implements Serializable {
	public String yfState;
    public String id;
    public int storage = 0;// 商品总库存
    public int display;// 实际展示库存
    public int sales;
    public String fqState;
    public String state;
    public String jfState;
    public String yhjState;
    public String mxState;// 秒杀状态
    public String hgState;// 回购状态

}

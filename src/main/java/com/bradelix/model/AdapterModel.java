/*
 * Carries the values one list or grid row needs: text, a remote image URL or a local image
 * resource id, and price, stock and sales figures. Each constructor fills only its own subset. The
 * remaining String fields stay null and the int fields stay 0 until a setter is called. Getters
 * and setters read and write the fields directly, with no checks.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * Description: 适配器专用model
 */
public class AdapterModel implements Serializable {

    /**
     * Fixed stream version, so instances written by Java serialization can be read back after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    // 标题
    private String title;
    // id
    private String id;
    // 描述
    private String desc;
    //列表图片
    private String imgUrl;
    //供应
    private String amount;
    //价格
    private String price;
    //图片资源id
    private int imgResid;
    //数量
    private int count;
    //销售量
    private int salesCount;

    public AdapterModel() {

    }

    /**
     * Only this constructor and the three-argument one set imgResid; every other field keeps its
     * null or 0 default.
     */
    public AdapterModel(String title, int imgResid) {
        this.title = title;
        this.imgResid = imgResid;
    }

    public AdapterModel(String title, String desc, int imgResid) {
        this.title = title;
        this.desc = desc;
        this.imgResid = imgResid;
    }

    /**
     * Takes id first and title second, unlike the other constructors that start with title;
     * swapping the two still compiles because both are Strings.
     */
    public AdapterModel(String id, String title) {
        super();
        this.id = id;
        this.title = title;
    }

    public AdapterModel(String title, String desc, String price, String imgUrl) {
        super();
        this.title = title;
        this.desc = desc;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    /**
     * The only constructor that sets amount; desc, imgResid, count and salesCount keep their
     * defaults.
     */
    public AdapterModel(String id, String title, String amount, String price, String imgUrl) {
        super();
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    /**
     * Sets everything except amount and imgResid; count and salesCount are plain ints, so a 0 here
     * cannot be told apart from an unset value.
     */
    public AdapterModel(String id, String title, String desc, String price, String imgUrl, int count, int salesCount) {
        super();
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.price = price;
        this.imgUrl = imgUrl;
        this.count = count;
        this.salesCount = salesCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getImgResid() {
        return imgResid;
    }

    public void setImgResid(int imgResid) {
        this.imgResid = imgResid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }
}

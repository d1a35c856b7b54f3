/*
 * Holds one store's code, name, address, phone, type and id as public fields for Java
 * serialization; SchoolModel.SchoolStoreMessage refers to it as mdxx.
 */
package com.bradelix.model;

import java.io.Serializable;

public class SchoolStoreModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isNewRecord;
    /**
     * 门店代码
     */
    public String storeCode;
    /**
     * 门店名称
     */
    public String storeName;
    /**
     * 地址
     */
    public String storeAddr;
    /**
     * 门店电话
     */
    public String phone;
    /**
     * 1:校园 2：外卖
     */
    public String storeType;
    /**
     * 主键
     */
    public String id;
}

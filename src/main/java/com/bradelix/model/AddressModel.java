/*
 * Holds one delivery address as public fields. Most text fields start as an empty string, so they
 * read non-null before being filled; createDate, updateDate, id, lyHyxxId and isDefault start as
 * null.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * Title:  地址model
 */
public class AddressModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String createDate;
    public boolean isNewRecord;
    public String updateDate;
    public String id;
    public String addrName = "";//用户地址别名:家/学校/公司等
    public String spAddr = "";//用户地址名称
    public String addr = "";//用户地址
    public String lyHyxxId;//用户基本信息
    public String lyXqxxId = "";//校区的外键
    public String isDefault;//是否默认地址
    public String recvrName = "";//收货人姓名
    public String idcard = "";//收货人身份证
    public String phoneNo = "";//收货人手机号
    public String areaId = "";//区
    public String campusName = "";//收货校区名称

}

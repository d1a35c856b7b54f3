/*
 * Extends the contact type with xm and phonenum, which fastjson writes in ordinal order, 1 then 2,
 * plus sort data. Equality is inherited, so xm, phonenum, sortLetters and sortToken never affect
 * equals or hashCode.
 */
package com.bradelix.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.bradelix.view.contact.ContacterNameInfo;

import java.io.Serializable;

public class ContacterModel extends Contacter implements Serializable {
    // 姓名
    @JSONField(ordinal = 1)
    public String xm;
    // 手机号码
    @JSONField(ordinal = 2)
    public String phonenum;
    public String sortLetters;              //显示数据拼音的首字母
    /**
     * 汉字转换成拼音的类
     */
    public ContacterNameInfo sortToken;

    public ContacterModel() {
        super();
    }

    public ContacterModel(String name, String number, String sortKey) {
        super(name, number, sortKey);
    }

    public ContacterModel(String xm, String phonenum) {
        this.xm = xm;
        this.phonenum = phonenum;
    }

}

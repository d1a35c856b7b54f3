/*
 * Describes one coupon in a selectable list. Server-supplied values such as name, threshold, dates
 * and state sit beside isChecked, a selection flag held on the client object. Every field is a
 * public String except the two booleans, so nothing is parsed or validated here.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * Title:  可用优惠券列表实体类
 */
public class ChooseCouponModel implements Serializable {

    public boolean isNewRecord;
    public String remarks;//商家优惠券编号
    public String canUse;//满xx元可用
    public String getDate;//领取时间
    public String yxqEnd;//有效期结束日期
    public String state;//优惠券状态,0可用，1不可用
    public String id;
    public String yhqname;//用户优惠券
    /**
     * Starts false through the no-argument constructor; each of the other two constructors sets it
     * from a parameter.
     */
    public boolean isChecked;//是否被选中

    public ChooseCouponModel() {
        super();
    }

    /**
     * @param yxqEnd
     * @param id
     * @param yhqname
     * @param isChecked
     */
    public ChooseCouponModel(String yxqEnd, String id, String yhqname,
                             boolean isChecked) {
        super();
        // Only expiry date, id, name and selection are set here; remarks, canUse, getDate and
        // state stay null and isNewRecord stays false.
        this.yxqEnd = yxqEnd;
        this.id = id;
        this.yhqname = yhqname;
        this.isChecked = isChecked;
    }

    /**
     * @param isNewRecord
     * @param remarks
     * @param canUse
     * @param getDate
     * @param yxqEnd
     * @param state
     * @param id
     * @param yhqname
     * @param isChecked
     */
    public ChooseCouponModel(boolean isNewRecord, String remarks, String canUse,
                             String getDate, String yxqEnd, String state, String id,
                             String yhqname, boolean isChecked) {
        super();
        this.isNewRecord = isNewRecord;
        this.remarks = remarks;
        this.canUse = canUse;
        this.getDate = getDate;
        this.yxqEnd = yxqEnd;
        this.state = state;
        this.id = id;
        this.yhqname = yhqname;
        this.isChecked = isChecked;
    }

    /**
     * Lists all nine fields in declaration order, with the booleans printed as true or false and
     * unset Strings as null.
     */
    @Override
    public String toString() {
        return "XyChooseCouponBean [isNewRecord=" + isNewRecord + ", remarks="
                + remarks + ", canUse=" + canUse + ", getDate=" + getDate
                + ", yxqEnd=" + yxqEnd + ", state=" + state + ", id=" + id
                + ", yhqname=" + yhqname + ", isChecked=" + isChecked + "]";
    }

}

package com.bradelix.model;

/**
 * 订单跟踪的一条记录：状态描述(可含html)和时间
 */
public class OrderTrackBean {
    private String statue;
    private String dateTime;

    public OrderTrackBean(String statue, String dateTime) {
        this.statue = statue;
        this.dateTime = dateTime;
    }

    public String getStatue() {
        return statue;
    }

    public String getDateTime() {
        return dateTime;
    }
}

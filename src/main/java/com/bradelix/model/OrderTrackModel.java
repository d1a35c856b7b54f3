/*
 * Holds one order tracking entry, a creation date and a handling text, behind getters and setters;
 * unlike most models here it does not implement Serializable.
 */
package com.bradelix.model;

public class OrderTrackModel {
    private String createDate;
    private String handleInfo;

    /**
     * Leaves both fields null until the setters are called.
     */
    public OrderTrackModel() {
    }

    public OrderTrackModel(String createDate, String handleInfo) {
        this.createDate = createDate;
        this.handleInfo = handleInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHandleInfo() {
        return handleInfo;
    }

    public void setHandleInfo(String handleInfo) {
        this.handleInfo = handleInfo;
    }
}

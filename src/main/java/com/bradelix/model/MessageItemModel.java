/*
 * Represents one message row with type, title, description, time and count, built in a single
 * constructor call and printed by toString.
 */
package com.bradelix.model;

import java.io.Serializable;

/** 消息item */
public class MessageItemModel implements Serializable {
    public String type;			//消息类型
    public String title;
    public String describe;
    public String datetime;
    public String count;

    /**
     * There is no no-argument constructor, so callers must supply all five values at once.
     */
    public MessageItemModel(String type, String title, String describe, String datetime, String count) {
        this.type = type;
        this.title = title;
        this.describe = describe;
        this.datetime = datetime;
        this.count = count;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, count included, because count is a String rather
        // than a number.
        return "MessageItemModel{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", describe='" + describe + '\'' +
                ", datetime='" + datetime + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}

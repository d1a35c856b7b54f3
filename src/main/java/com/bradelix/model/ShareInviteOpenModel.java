/*
 * Holds one page of invitation records: pagesize, pageno and lastpage as ints for paging, four
 * string counters, and yqList of static InviteOpenItem rows.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class ShareInviteOpenModel {
    public int pagesize;
    public String byNum;
    public int pageno;
    public int lastpage;
    public String khyq;
    public String jrNum;
    public String zNum;
    public String xjyq;

    public List<InviteOpenItem> yqList;

    public static class InviteOpenItem implements Serializable {
        public String createDate;
        public String isNewRecord;
        public String xsState;
        public String realName;

    }
}

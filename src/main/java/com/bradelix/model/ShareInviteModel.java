/*
 * Holds one page of share-invite records; count and advance start as "0" rather than null until
 * they are assigned.
 */
package com.bradelix.model;

import java.io.Serializable;
import java.util.List;

public class ShareInviteModel implements Serializable {

    public String count = "0";
    public int lastpage;
    public String advance = "0";
    public String fee;

    public List<InviteItem> shares;

    public static class InviteItem implements Serializable {
        public String nickname;
        public String logo;
        public String date;
    }
}

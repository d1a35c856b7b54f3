/*
 * Holds one participant entry: avatar URL, nickname, product count and creation date, all strings.
 */
package com.bradelix.model;

import java.io.Serializable;

public class LotteryPersonalModel implements Serializable {
    public String avatarUrl;
    public String nickname;
    public String productCount;
    public String createDate;
}

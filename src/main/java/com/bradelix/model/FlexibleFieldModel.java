/*
 * Holds server-set switches and labels for the homepage and advancepage settings, one String per
 * setting. Nothing here parses them, so a missing setting reads null and callers must handle that.
 */
package com.bradelix.model;

import java.io.Serializable;

public class FlexibleFieldModel implements Serializable {

    /**
     * 首页广告
     */
    public String homepage_advance;
    /**
     * 是否启用我的优惠
     */
    public String advancepage_myjx;
    /**
     * 是否启用可用余额
     */
    public String advancepage_kyzed;
    /**
     * 金条欠款
     */
    public String advancepage_jzhght;
    /**
     * 当月应还金额
     */
    public String advancepage_dsjzhght;
    /**
     * 是否启用掌淘账户
     */
    public String advancepage_account;
    /**
     * 应借总额
     */
    public String advancepage_yzje;
    /**
     * 应还款时间
     */
    public String advancepage_yzds;
    /**
     * 消费用途
     */
    public String advancepage_xfyt;
    /**
     * 分期期数
     */
    public String advancepage_fqqs;
    /**
     * 页面标题
     */
    public String advancepage_title;
}

/*
 * Describes one row of the newer home page. itemType picks between a banner row and a normal item,
 * and viewType with the target fields says where a tap leads. The five-argument constructor sets
 * only the type and display texts. time starts as an empty string rather than null.
 */
package com.bradelix.model;

import java.io.Serializable;

/**
 * Title: 新版首页model
 */
public class HomeNewModel implements Serializable {

    public int itemType;//0表示广告栏条，1表示子项
    public String mTypeLabel;//消息类型标签
    public String mTypeLogo;//消息类型图标
    public String time = "";//时间
    public String mTitle;//标题
    public String mDisc;//描述
    public String picUrl;//图片链接
    public String viewType;//点击跳转类型：0固定界面，1XWEBView界面，2打开浏览器，3图片焦点立即进入
    public String targetWin;//要跳转的目标界面
    public String targetUrl;//目标链接
    public String targetType;//目标参数/0产品列表，1产品信息
    public String tWinParams;//目标参数

    public HomeNewModel(int itemType, String mTypeLabel, String time, String mTitle, String mDisc) {
        super();
        this.itemType = itemType;
        this.mTypeLabel = mTypeLabel;
        this.time = time;
        this.mTitle = mTitle;
        this.mDisc = mDisc;
    }

    public HomeNewModel() {
    }
}

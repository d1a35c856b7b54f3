package com.bradelix.utils.socialsdk.share;

/**
 * 分享内容。platform 为分享目标：2 微信好友，3 微信朋友圈，4 QQ，5 QQ空间
 */
public class ShareContent {
    public final int type;
    public final String url;
    public final int platform;
    public final String title;
    public final String desc;
    public final String imgUrl;
    public final String extra;

    public ShareContent(int type, String url, int platform, String title, String desc, String imgUrl, String extra) {
        this.type = type;
        this.url = url;
        this.platform = platform;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.extra = extra;
    }
}

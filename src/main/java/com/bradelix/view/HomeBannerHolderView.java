package com.bradelix.view;

/**
 * 首页轮播图的页面：显示活动图片1（与 BannerImageHolder 相同）
 */
public class HomeBannerHolderView extends BannerImageHolder {
}

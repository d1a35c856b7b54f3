package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 应用的轮播图：基础库的 ConvenientBanner（ViewPager 循环翻页 + 指示器），并记录是否已开始自动翻页。
 */
public class ConvenientBanner<T> extends com.android.baselibrary.widget.bannerview.ConvenientBanner<T> {
    private boolean autoTurning;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ConvenientBanner<T> startTurning(long turningTime) {
        super.startTurning(turningTime);
        autoTurning = true;
        return this;
    }

    public boolean isAutoTurning() {
        return autoTurning;
    }
}

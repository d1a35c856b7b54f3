package com.android.baselibrary.utils;

import android.content.Context;

/**
 * DensityUtil's dp to pixel conversion under another name.
 */
public class ScreenUtils {

    public static int dpToPxInt(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}

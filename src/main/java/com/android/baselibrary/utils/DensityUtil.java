package com.android.baselibrary.utils;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}

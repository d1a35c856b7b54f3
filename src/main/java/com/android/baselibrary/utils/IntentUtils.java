package com.android.baselibrary.utils;

import android.content.Context;

/**
 * ActivityUtils' start with one extra under another name.
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> target, String key, int value) {
        ActivityUtils.startActivity(context, target, key, value);
    }
}

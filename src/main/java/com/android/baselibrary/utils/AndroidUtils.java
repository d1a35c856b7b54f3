package com.android.baselibrary.utils;

import android.content.Context;

/**
 * ActivityUtils under another name.
 */
public class AndroidUtils {

    public static void startActivity(Context context, Class<?> target, String key, int value) {
        ActivityUtils.startActivity(context, target, key, value);
    }

    /**
     * Text (such as an EditText's Editable) is passed on as a String, read with getStringExtra.
     */
    public static void startActivity(Context context, Class<?> target, String key, CharSequence value) {
        ActivityUtils.startActivity(context, target, key, value.toString());
    }

    public static void callPhone(Context context, String number) {
        ActivityUtils.callPhone(context, number);
    }
}

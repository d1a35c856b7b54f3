package com.android.baselibrary.utils;

import android.content.Context;

/**
 * Preference reads under another name: reads the store of PreferenceHelper.
 */
public class PreferenceUtils {

    private final PreferenceHelper helper;

    private PreferenceUtils(Context context) {
        helper = PreferenceHelper.getInstance(context);
    }

    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public String getString(String key, String defValue) {
        return helper.getString(key, defValue);
    }
}

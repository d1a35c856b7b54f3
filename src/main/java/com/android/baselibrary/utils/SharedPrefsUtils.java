package com.android.baselibrary.utils;

import android.content.Context;

/**
 * Preference reads under another name: reads the store of PreferenceHelper.
 */
public class SharedPrefsUtils {

    private final PreferenceHelper helper;

    private SharedPrefsUtils(Context context) {
        helper = PreferenceHelper.getInstance(context);
    }

    public static SharedPrefsUtils getInstance(Context context) {
        return new SharedPrefsUtils(context);
    }

    public String getString(String key, String defValue) {
        return helper.getString(key, defValue);
    }
}

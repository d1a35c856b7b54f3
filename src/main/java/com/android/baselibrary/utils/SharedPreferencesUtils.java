package com.android.baselibrary.utils;

import android.content.Context;

/**
 * Preference reads under another name: reads the store of PreferenceHelper.
 */
public class SharedPreferencesUtils {

    private final PreferenceHelper helper;

    private SharedPreferencesUtils(Context context) {
        helper = PreferenceHelper.getInstance(context);
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public String getString(String key, String defValue) {
        return helper.getString(key, defValue);
    }
}

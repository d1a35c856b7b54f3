package com.android.baselibrary.utils;

import android.content.Context;

/**
 * Preference access under another name: reads and writes the store of PreferenceHelper.
 */
public class SharedUtils {

    private final PreferenceHelper helper;

    private SharedUtils(Context context) {
        helper = PreferenceHelper.getInstance(context);
    }

    public static SharedUtils getInstance(Context context) {
        return new SharedUtils(context);
    }

    public String getString(String key, String defValue) {
        return helper.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return helper.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return helper.getInt(key, defValue);
    }

    public SharedUtils putString(String key, String value) {
        helper.putString(key, value);
        return this;
    }

    public SharedUtils putBoolean(String key, boolean value) {
        helper.putBoolean(key, value);
        return this;
    }

    public SharedUtils putInt(String key, int value) {
        helper.putInt(key, value);
        return this;
    }
}

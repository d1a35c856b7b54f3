package com.android.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preference store: every preference class of the library (SharedUtils, SharedPrefsUtils,
 * SharedPreferencesUtils, PreferenceUtils) reads and writes this one file, the default
 * SharedPreferences of the application. The put methods return the helper so calls can be chained.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The framework keeps one SharedPreferences per file, so every instance works on the same store.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public PreferenceHelper putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return this;
    }

    public PreferenceHelper putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public PreferenceHelper putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return this;
    }

    /**
     * Text (a String or an EditText's Editable) is stored as a String and read back with getString.
     */
    public PreferenceHelper put(String key, CharSequence value) {
        return putString(key, value == null ? null : value.toString());
    }

    public PreferenceHelper put(String key, int value) {
        return putInt(key, value);
    }

    public PreferenceHelper put(String key, boolean value) {
        return putBoolean(key, value);
    }
}

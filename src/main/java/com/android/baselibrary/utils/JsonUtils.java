package com.android.baselibrary.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single fields of a JSON object text. Every read returns the given default for empty input,
 * unparseable text, a missing key or a JSON null, and never throws. A nested object or array is
 * returned as its JSON text, so it can be parsed again.
 */
public class JsonUtils {

    public static String getString(String json, String key, String defValue) {
        JSONObject object = parse(json);
        if (object == null || object.isNull(key)) {
            return defValue;
        }
        return object.optString(key, defValue);
    }

    public static String getJsonString(String json, String key, String defValue) {
        return getString(json, key, defValue);
    }

    public static String getStringField(String json, String key, String defValue) {
        return getString(json, key, defValue);
    }

    /**
     * Numbers and numeric strings are read; anything else gives the default.
     */
    public static int getInt(String json, String key, int defValue) {
        JSONObject object = parse(json);
        if (object == null) {
            return defValue;
        }
        return object.optInt(key, defValue);
    }

    public static double getDouble(String json, String key, double defValue) {
        JSONObject object = parse(json);
        if (object == null) {
            return defValue;
        }
        return object.optDouble(key, defValue);
    }

    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}

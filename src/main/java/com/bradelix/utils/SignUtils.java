/*
 * Builds request signatures. Parameters are sorted by key and joined into a query string, the
 * stored encryptKey is appended as "&key=...", and the whole text is hashed with
 * Md5Utils.md5Upper.
 */
package com.bradelix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.baselibrary.utils.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名
 */
public class SignUtils {
    public static final String buildQueryString(Map<String, String> params,
                                                boolean isNeedEncode) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys are sorted in natural String order, so a given map always yields the same text
        // whatever its iteration order. The loop appends "&" after every pair but the last, and
        // the last pair is added after the loop.
        Collections.sort(keys);
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            buffer.append(appendParam(key, params.get(key), isNeedEncode));
            buffer.append("&");
        }
        String key = keys.get(keys.size() - 1);
        buffer.append(appendParam(key, params.get(key), isNeedEncode));
        return buffer.toString();
    }

    private static final String appendParam(String key, String value, boolean isNeedEncode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key);
        builder.append("=");
        if (isNeedEncode) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
                // URLEncoder encodes a space as "+", which is rewritten here to "%20". A literal
                // plus is already "%2B" at this point, so it is not affected. Example: "x y"
                // becomes "x%20y".
                value = value.replace("+", "%20");
                builder.append(value);
            } catch (UnsupportedEncodingException e) {

                builder.append(value);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    public static final String sign(Context context, Map<String, String> nameValuePairs) {
        // With no stored encryptKey the method returns null rather than a signature, so callers
        // must handle null.
        String encryptKey=PreferenceHelper.getInstance(context).getString("encryptKey","");
        if (TextUtils.isEmpty(encryptKey))
            return null;
        String str = buildQueryString(nameValuePairs, true);
        // Example: {b="x y", a="1"} with key K hashes "a=1&b=x%20y&key=K" and returns 32 uppercase
        // hex characters.
        String strSign = Md5Utils.md5Upper(str+"&key="+encryptKey);
        return strSign;
    }
}

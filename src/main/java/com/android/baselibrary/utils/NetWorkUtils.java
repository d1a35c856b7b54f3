package com.android.baselibrary.utils;

import android.content.Context;

/**
 * NetworkUtils' connection check under another name.
 */
public class NetWorkUtils {

    public static boolean isNetWorkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}

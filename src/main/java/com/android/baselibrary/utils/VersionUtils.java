package com.android.baselibrary.utils;

import android.content.Context;

/**
 * The installed version name, as ActivityUtils reads it.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        return ActivityUtils.getVersionName(context);
    }
}

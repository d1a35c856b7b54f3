package com.android.baselibrary.utils;

import android.content.Context;

/**
 * FileUtils' asset reading under another name.
 */
public class AssetUtils {

    public static String readAssetText(Context context, String name) {
        return FileUtils.readAssetFile(context, name);
    }
}

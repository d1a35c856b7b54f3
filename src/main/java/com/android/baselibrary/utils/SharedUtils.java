package com.android.baselibrary.utils;

import android.content.Context;

/**
 * PreferenceHelper under another name: hands out the one preference store.
 */
public class SharedUtils {

    public static PreferenceHelper getInstance(Context context) {
        return PreferenceHelper.getInstance(context);
    }
}

// Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves. Its update
// server can't be had, so a check finds no update and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void setDeltaUpdate(boolean deltaUpdate) {
    }

    public static void update(Context context) {
    }
}

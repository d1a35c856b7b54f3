// Stand-in for the JPush SDK 3.1.x (cn.jpush.android), which no registry serves. The push server
// can't be had: the device is never registered, and an alias goes nowhere.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * getRegistrationID is "" (not registered); setAlias reports the alias back with code 0 on the
 * main thread.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, Collections.<String>emptySet());
            }
        });
    }
}

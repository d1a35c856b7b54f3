package cn.lorreren.octopus.aspirit.util;

import android.util.Log;

public class OctopusLogger {

    private static final int ERROR = 3;
    private static final int RELEASE = 1;
    // Messages are only written when the level is RELEASE
    private static final int LEVEL = ERROR;

    /**
     * LEVEL is ERROR, not RELEASE, so this method and logErrorWithTag write nothing as the constants
     * stand.
     */
    public static void logError(String message) {
        if (LEVEL == RELEASE) {
            Log.e("OctopusLog", message);
        }
    }

    public static void logErrorWithTag(String from, String message) {
        if (LEVEL == RELEASE) {
            Log.e("OctopusLog" + ":" + from, message);
        }
    }


}

package com.android.baselibrary.utils;

/**
 * Ends the whole app.
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Ends the process, which closes every activity of the app at once.
     */
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

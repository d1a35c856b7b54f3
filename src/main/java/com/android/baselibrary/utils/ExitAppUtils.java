package com.android.baselibrary.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Press back twice to exit: the first back shows a hint, a second one within two seconds exits.
 */
public class ExitAppUtils {

    private static final long EXIT_INTERVAL = 2000;

    private static ExitAppUtils instance;

    private long lastBackTime;

    private ExitAppUtils() {
    }

    public static synchronized ExitAppUtils getInstance() {
        if (instance == null) {
            instance = new ExitAppUtils();
        }
        return instance;
    }

    /**
     * Handles the back key of the home screen; other keys are left alone.
     */
    public void outSystem(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtils.getInstance().showToast(activity, "再按一次退出程序");
        } else {
            activity.finish();
            exit();
        }
    }

    public void exit() {
        AppManager.getInstance().exitApp();
    }
}

package com.android.baselibrary.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * ExitAppUtils' press-back-twice-to-exit under another name.
 */
public class KeyEventHandler {

    private static KeyEventHandler instance;

    private KeyEventHandler() {
    }

    public static synchronized KeyEventHandler getInstance() {
        if (instance == null) {
            instance = new KeyEventHandler();
        }
        return instance;
    }

    public void onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        ExitAppUtils.getInstance().outSystem(activity, keyCode, event);
    }
}

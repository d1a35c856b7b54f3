// Stand-in for the Zhima credit SDK (com.android.moblie.zmxy.antgroup.creditsdk), which no
// registry serves. The authorisation service can't be had, so every authorisation is reported
// as cancelled.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public class CreditApp {

    /**
     * Would open the credit app to authorise params under sign; here the listener is told at once
     * that the authorisation was cancelled.
     */
    public static void authenticate(Activity activity, String appId, String params, String sign,
                                    HashMap<String, String> extParams, ICreditListener listener) {
        listener.onCancel();
    }

    /**
     * No authorisation screen is ever started, so there is no result to take.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

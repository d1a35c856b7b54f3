// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. Without the SDK
// there is no QQ to hand a share to, so every share ends in an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * shareToQQ and shareToQzone report UiError NOT_INSTALLED to the listener.
 */
public class Tencent {

    public static final int NOT_INSTALLED = -1;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(NOT_INSTALLED, "QQ is not installed", "no QQ SDK in this build"));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(NOT_INSTALLED, "QQ is not installed", "no QQ SDK in this build"));
    }
}

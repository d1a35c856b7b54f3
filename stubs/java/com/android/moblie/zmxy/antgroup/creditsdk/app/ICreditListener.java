// Stand-in for the Zhima credit SDK (com.android.moblie.zmxy.antgroup.creditsdk), which no
// registry serves.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.os.Bundle;

/**
 * Told how a credit authorisation ended.
 */
public interface ICreditListener {
    void onComplete(Bundle result);

    void onError(Bundle result);

    void onCancel();
}

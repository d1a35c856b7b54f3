// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform), which no registry
// serves. Its licence check stands for the vendor's licence server, which can't be had: it
// always refuses, so no liveness check can pass.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

/**
 * Holds the FaceConfig; initialize(...) checks the licence and is refused.
 */
public class FaceSDKManager {

    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.e("FaceSDKManager", "licence " + licenseId + " (" + licenseFileName
                + ") refused: there is no licence server to grant it, so face liveness is off");
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}

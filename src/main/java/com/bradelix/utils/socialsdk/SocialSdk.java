/*
 * Static entry point for social features. A single SocialSdkCore created at class load holds the
 * debug flag, and login, authorize, share, getUserInfo and onActivityResult pass their arguments
 * unchanged to SocialDispatcher, keyed by platform tag.
 */
package com.bradelix.utils.socialsdk;

import android.content.Context;
import android.content.Intent;

import com.bradelix.utils.socialsdk.platform.SocialDispatcher;
import com.bradelix.utils.socialsdk.share.ShareContent;
import com.bradelix.utils.socialsdk.share.SocialSdkCore;

/**
 * 封装好的分享调用
 */
public class SocialSdk {
    /**
     * Shared by every caller in the process, so setDebugMode changes what isDebugMode returns
     * everywhere.
     */
    private static SocialSdkCore sdk = new SocialSdkCore();

    public static void setDebugMode(boolean debug) {
        sdk.setDebugMode(debug);
    }

    public static boolean isDebugMode() {
        return sdk.isDebugMode();
    }

    public static void login(Context context, String platformTag, ShareContent content) {
        SocialDispatcher.login(context, platformTag, content);
    }

    public static void authorize(Context context, String platformTag, ShareContent content) {
        SocialDispatcher.authorize(context, platformTag, content);
    }

    public static void share(Context context, String platformTag, ShareContent content) {
        SocialDispatcher.share(context, platformTag, content);
    }

    public static void getUserInfo(Context context, String platformTag, ShareContent content) {
        SocialDispatcher.getUserInfo(context, platformTag, content);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SocialDispatcher.onActivityResult(requestCode, resultCode, data);
    }
}

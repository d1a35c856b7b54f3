/*
 * Keeps one process-wide IWXAPI: the first createWxApi call creates and registers it, and later
 * calls return that instance, ignoring their context and appId. getWxApi returns null until
 * createWxApi has run.
 */
package com.bradelix.utils.socialsdk;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信接口提供
 */
public class WxApiHolder {

    private static IWXAPI wxApi;

    public static IWXAPI createWxApi(Context context, String appId) {

        if (null == wxApi) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, true);

            // 将该app注册到微信
            wxApi.registerApp(appId);
        }

        return wxApi;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}

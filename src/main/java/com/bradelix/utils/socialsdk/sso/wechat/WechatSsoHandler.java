/*
 * Turns a WeChat SendAuth response into calls on one static WechatSsoListener. ERR_OK passes the
 * response's code to onSuccess, a user cancel calls onCancel, and an auth denial calls onError
 * with an exception named after that code.
 */
package com.bradelix.utils.socialsdk.sso.wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WechatSsoHandler {


    private static WechatSsoListener listener;

    public static void onAuthResponse(SendAuth.Resp response) {
        // Only these three codes produce a callback. Any other code, or no listener, returns
        // without notifying.
        if (listener == null) {
            return;
        }
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                listener.onSuccess(response.code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                listener.onError(new Exception("BaseResp.ErrCode.ERR_AUTH_DENIED"));
                break;
        }
    }
}

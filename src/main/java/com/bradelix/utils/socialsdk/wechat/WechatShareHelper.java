/*
 * Shares a web page to a WeChat chat or to the WeChat timeline. Each share method starts a new
 * thread that builds a WXWebpageObject message. The thread attaches a thumbnail fetched from
 * thumbUrl, or the app icon when that fetch gives null, compressed by
 * SocialImageUtils.compressToSize, and sends the request through WxApiHolder. The thread also
 * stores the caller's listener in one static field, and onResponse later maps a
 * SendMessageToWX.Resp onto that listener.
 */
package com.bradelix.utils.socialsdk.wechat;

import android.content.Context;

import com.bradelix.utils.socialsdk.SocialImageUtils;
import com.bradelix.utils.socialsdk.WxApiHolder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WechatShareHelper {

    /**
     * Only one listener is held, and each new share replaces it. Because it is assigned inside the
     * worker thread, a response that arrives before that thread runs goes to the previous
     * listener.
     */
    private static WechatShareListener shareListener;

    /**
     * 分享网页到微信好友
     *
     * @param thumbUrl    缩略图的URL
     */
    public static void shareWebpageToSession(final Context context, final String appId, final String title, final String description, final String webpageUrl, final String thumbUrl, final WechatShareListener listener) {
        // The thumbnail fetch and compression run on this thread, not the caller's, so the method
        // returns before the request is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareListener = listener;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;

                byte[] thumbBytes = SocialImageUtils.downloadBytes(thumbUrl);
                // A null fetch result falls back to the app icon bytes, so a failed download still
                // yields a thumbnail from the icon.
                if (thumbBytes != null) {
                    msg.thumbData = SocialImageUtils.compressToSize(thumbBytes, 32.0F);
                } else {
                    msg.thumbData = SocialImageUtils.compressToSize(SocialImageUtils.getAppIconBytes(context), 32.0F);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialImageUtils.timestampName("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                WxApiHolder.createWxApi(context, appId).sendReq(req);
            }
        }).start();
    }

    /**
     * 分享网页到微信朋友圈
     *
     * @param thumbUrl   缩略图的URL
     */
    public static void shareWebpageToTimeline(final Context context, final String appId, final String title, final String webpageUrl, final String thumbUrl, final WechatShareListener listener) {
        // Same steps as shareWebpageToSession, except that no description is set and the scene is
        // the timeline.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareListener = listener;

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webpageUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;

                byte[] thumbBytes = SocialImageUtils.downloadBytes(thumbUrl);
                if (thumbBytes != null) {
                    msg.thumbData = SocialImageUtils.compressToSize(thumbBytes, 32.0F);
                } else {
                    msg.thumbData = SocialImageUtils.compressToSize(SocialImageUtils.getAppIconBytes(context), 32.0F);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = SocialImageUtils.timestampName("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                WxApiHolder.createWxApi(context, appId).sendReq(req);
            }
        }).start();
    }

    /**
     * Success and user cancel map to their own callbacks, and every other code reaches onError
     * with the same fixed message text. With no stored listener the response is dropped.
     */
    public static void onResponse(SendMessageToWX.Resp baseResp) {
        if (shareListener == null) return;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                shareListener.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareListener.onCancel();
                break;
            default:
                shareListener.onError(new Exception("BaseResp.ErrCode.ERR_AUTH_DENIED"));
                break;
        }
    }
}

/*
 * Builds QQ SDK share requests for a QQ chat or for Qzone and passes them to one shared Tencent
 * instance. Both methods fill a Bundle with title, summary, target link and image. They then cast
 * the context to Activity and start the share, and the IUiListener gets the result from the SDK.
 */
package com.bradelix.utils.socialsdk.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareHelper {

    private static Tencent tencent;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the appId
     * and context of the first call stay in effect even when later calls pass other values.
     */
    private static Tencent getTencent(Context context, String appId) {
        if (tencent == null) {
            tencent = Tencent.createInstance(appId, context);
        }
        return tencent;
    }

    /**
     * 打开QQ分享页面
     *
     * @param imageUrl   分享图片的URL
     */
    public static void shareToQq(Context context,
                                 String appId,
                                 String title,
                                 String summary,
                                 String targetUrl,
                                 String imageUrl,
                                 String appName,
                                 IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        // The context must be an Activity, or this cast throws ClassCastException.
        getTencent(context, appId).shareToQQ((Activity) context, params, listener);
    }

    /**
     * 打开Qzone分享页面
     *
     * @param imageUrl   分享图片的URL
     */
    public static void shareToQzone2(Context context,
                                     String appId,
                                     String title,
                                     String summary,
                                     String targetUrl,
                                     String imageUrl,
                                     IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //分享的标题。
        params.putString("title", title);
        //分享的摘要。
        params.putString("summary", summary);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", targetUrl);
        //分享的图片URL。
        ArrayList<String> imageUrls = new ArrayList<String>();
        // Qzone reads the image under the same key but as a list, which here holds only the one
        // given URL.
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        getTencent(context, appId).shareToQzone((Activity) context, params, listener);
    }
}

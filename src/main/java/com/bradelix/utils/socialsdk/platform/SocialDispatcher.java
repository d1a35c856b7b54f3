package com.bradelix.utils.socialsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bradelix.R;
import com.bradelix.utils.socialsdk.event.ShareEvent;
import com.bradelix.utils.socialsdk.qq.QqShareHelper;
import com.bradelix.utils.socialsdk.share.ShareContent;
import com.bradelix.utils.socialsdk.wechat.WechatShareHelper;
import com.bradelix.utils.socialsdk.wechat.WechatShareListener;
import com.bradelix.wxapi.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 把分享交给 ShareContent.platform 指定的平台（2 微信好友，3 微信朋友圈，4 QQ，5 QQ空间）。
 * 四个入口都按 platform 分发，platformTag 不参与选择。分享结果以 ShareEvent 发出：
 * code 0 成功，1 失败，2 取消，requestCode 为平台值。
 */
public class SocialDispatcher {
    public static final int PLATFORM_WECHAT_SESSION = 2;
    public static final int PLATFORM_WECHAT_TIMELINE = 3;
    public static final int PLATFORM_QQ = 4;
    public static final int PLATFORM_QZONE = 5;

    // QQ_APP_ID 替换为你的应用在QQ开放平台的appID
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    // 最近一次交给QQ分享的平台值，QQ分享页面关闭后随 ShareEvent 发出
    private static int qqPlatform = PLATFORM_QQ;

    public static void login(Context context, String platformTag, ShareContent content) {
        dispatch(context, content);
    }

    public static void authorize(Context context, String platformTag, ShareContent content) {
        dispatch(context, content);
    }

    public static void share(Context context, String platformTag, ShareContent content) {
        dispatch(context, content);
    }

    public static void getUserInfo(Context context, String platformTag, ShareContent content) {
        dispatch(context, content);
    }

    /**
     * QQ分享页面关闭后回到这里，按返回结果发出 ShareEvent
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        EventBus.getDefault().post(new ShareEvent(resultCode == Activity.RESULT_OK ? 0 : 2, qqPlatform, resultCode));
    }

    private static void dispatch(Context context, final ShareContent content) {
        switch (content.platform) {
            case PLATFORM_WECHAT_SESSION:
                WechatShareHelper.shareWebpageToSession(context, Constants.APP_ID, content.title, content.desc,
                        content.url, content.imgUrl, new ShareResultListener(content.platform));
                break;
            case PLATFORM_WECHAT_TIMELINE:
                WechatShareHelper.shareWebpageToTimeline(context, Constants.APP_ID, content.title,
                        content.url, content.imgUrl, new ShareResultListener(content.platform));
                break;
            case PLATFORM_QQ:
                qqPlatform = content.platform;
                QqShareHelper.shareToQq(context, QQ_APP_ID, content.title, content.desc, content.url,
                        content.imgUrl, context.getString(R.string.app_name), new ShareResultListener(content.platform));
                break;
            case PLATFORM_QZONE:
                qqPlatform = content.platform;
                QqShareHelper.shareToQzone2(context, QQ_APP_ID, content.title, content.desc, content.url,
                        content.imgUrl, new ShareResultListener(content.platform));
                break;
        }
    }

    /**
     * 微信和QQ的分享结果都转成 ShareEvent
     */
    private static class ShareResultListener implements WechatShareListener, IUiListener {
        private final int platform;

        ShareResultListener(int platform) {
            this.platform = platform;
        }

        @Override
        public void onSuccess() {
            EventBus.getDefault().post(new ShareEvent(0, platform));
        }

        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new ShareEvent(0, platform));
        }

        @Override
        public void onError(Exception e) {
            EventBus.getDefault().post(new ShareEvent(1, platform, e));
        }

        @Override
        public void onError(UiError error) {
            EventBus.getDefault().post(new ShareEvent(1, platform));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new ShareEvent(2, platform));
        }
    }
}

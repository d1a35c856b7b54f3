package com.bradelix.wxapi;

import com.bradelix.utils.socialsdk.sso.wechat.WXCallbackActivity;

/**
 * 微信回调`Activity`
 */

public class WXEntryActivity extends WXCallbackActivity{

}

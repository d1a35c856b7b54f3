/*
 * Receives a WeChat login outcome: a code on success, an error, or a cancel.
 */
package com.bradelix.utils.socialsdk.sso.wechat;

public interface WechatSsoListener {

    void onSuccess(String code);

    void onError(Exception e);

    void onCancel();
}

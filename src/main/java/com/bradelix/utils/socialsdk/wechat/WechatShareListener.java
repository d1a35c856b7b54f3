/*
 * Receives the outcome of a WeChat share: success, error or cancel.
 */
package com.bradelix.utils.socialsdk.wechat;

public interface WechatShareListener {

    void onSuccess();

    void onError(Exception e);

    void onCancel();
}

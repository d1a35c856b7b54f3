package com.bradelix.service;

import android.content.Context;

import com.android.baselibrary.utils.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送标签、别名、手机号操作结果的处理；结果只记录日志，别名上传在设置别名的回调里完成
 */
public class JPushOperatorDispatcher {
	private static final String TAG = "JPushOperator";

	private static JPushOperatorDispatcher instance;

	private JPushOperatorDispatcher() {
	}

	public static synchronized JPushOperatorDispatcher getInstance() {
		if (instance == null) {
			instance = new JPushOperatorDispatcher();
		}
		return instance;
	}

	public void handleTagOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtils.d(TAG, "tag operator result: " + jPushMessage);
	}

	public void handleCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtils.d(TAG, "check tag operator result: " + jPushMessage);
	}

	public void handleAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtils.d(TAG, "alias operator result: " + jPushMessage);
	}

	public void handleMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtils.d(TAG, "mobile number operator result: " + jPushMessage);
	}
}

/*
 * Receives JPush operation results for tags, tag checks, aliases and mobile numbers. It hands each
 * result, with its context, to the shared JPushOperatorDispatcher instance before the superclass
 * handler runs.
 */
package com.bradelix.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushMsgReceiver extends JPushMessageReceiver {

	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		// The dispatcher runs first; if it throws, the superclass callback on the next line is
		// skipped.
		JPushOperatorDispatcher.getInstance().handleTagOperatorResult(context,jPushMessage);
		super.onTagOperatorResult(context,jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context,JPushMessage jPushMessage){
		JPushOperatorDispatcher.getInstance().handleCheckTagOperatorResult(context,jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		JPushOperatorDispatcher.getInstance().handleAliasOperatorResult(context,jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		JPushOperatorDispatcher.getInstance().handleMobileNumberOperatorResult(context,jPushMessage);
		super.onMobileNumberOperatorResult(context,jPushMessage);
	}

}

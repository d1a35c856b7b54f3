/*
 * Handles JPush broadcast intents by action, logging every intent's extras first. Most actions are
 * only logged. A tapped notification whose JSON extra has type "0" either posts a JPushEvent to an
 * already visible MyOrderTrackActivity or starts that activity with the order id, order code and a
 * background flag. Both checks read the single top task from ActivityManager.
 */
package com.bradelix.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.baselibrary.utils.JsonUtils;
import com.orhanobut.logger.Logger;
import com.bradelix.activity.order.MyOrderTrackActivity;
import com.bradelix.model.event.JPushEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Extras are logged for every action before branching; bundleToString catches its own
		// exceptions.
		Logger.d("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		
		// Of these action branches, only NOTIFICATION_OPENED does more than log.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Logger.d("[JPushReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Logger.d("[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Logger.d("[JPushReceiver] 接收到推送下来的通知");

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Logger.d("[JPushReceiver] 用户点击打开了通知");
			
			try {
				// A missing type key yields "" and nothing opens; any exception in this branch is
				// logged and the tap is otherwise ignored.
				String extra = bundle.getString("cn.jpush.android.EXTRA");
				Logger.d("extra>>>"+extra);
				String type = JsonUtils.getString(extra, "type", "");
				// Type "0" is the only value acted on; for any other type the tap does nothing.
				if(TextUtils.equals("0", type)){
					String orderId = JsonUtils.getString(extra, "orderid", "");
					String ordercode = JsonUtils.getString(extra, "ordercode", "");

					// The top activity's full class name is compared with this string, so it must
					// change if MyOrderTrackActivity is renamed or moved.
					String classname_top = "com.bradelix.activity.order.MyOrderTrackActivity";
					if(isActivityOnTop(context,classname_top)){
						// The order id and code are posted over EventBus instead of starting
						// another instance of the visible screen.
						EventBus.getDefault().post(new JPushEvent(orderId, ordercode));
					}else {
						Intent orderTrackActivity = new Intent(context, MyOrderTrackActivity.class);
						orderTrackActivity.putExtra("orderId", orderId);
						// The order code travels under the key orderNum, and the receiving
						// activity must read these exact keys.
						orderTrackActivity.putExtra("orderNum", ordercode);
						orderTrackActivity.putExtra("isBackground",isAppInBackground(context));
						// NEW_TASK is required to start an activity from a receiver's context;
						// CLEAR_TOP clears activities stacked above an existing instance in the
						// task.
						orderTrackActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(orderTrackActivity);
					}
				}
			}catch (Exception ex){
				Logger.e(ex, "[JPushReceiver] failed to handle opened notification");

			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Logger.d("[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Logger.w("[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Logger.d("[JPushReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		String logString = "";

		try {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				// These two keys hold an int and a boolean, so they are read with typed getters
				// instead of getString.
				if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
					sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
				}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
					sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
				} else if (key.equals("cn.jpush.android.EXTRA")) {

					if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
						Logger.i("This message has no Extra data");
						continue;
					}

					try {
						// Parses the extra as a JSON object and writes each of its keys on its own
						// log line, tagged with the bundle key.
						JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
						Iterator<String> it = json.keys();

						while (it.hasNext()) {
							String myKey = it.next().toString();
							sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
						}
					} catch (JSONException jsonException) {
						// A malformed extra is logged and skipped, and the loop continues with the
						// remaining keys.
						Logger.e("Get message extra JSON error!", new Object[0]);
					}

				}else {
					sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
				}
			}
			// Assigned only after the loop completes, so an exception at any key leaves the
			// initial empty value and drops the lines built so far.
			logString = sb.toString();
		}catch (Exception ex){
			
		}
		

		return logString;
	}

	// 判断app是否在后台
	public boolean isAppInBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single top task is examined. The app counts as in the background when that
		// task's top activity belongs to another package, and as in the foreground when the list
		// is empty.
		List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
		if (!appProcesses.isEmpty()) {
			if (!appProcesses.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public boolean isActivityOnTop(Context context, String activityName) {
		if (context == null || TextUtils.isEmpty(activityName)) {
			return false;
		} else {
			final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			final List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

			if (runningTaskInfo != null && runningTaskInfo.size()>0) {
				// Requires an exact match with the full class name of the top activity. A null
				// context, an empty name or a null task list returns false.
				return activityName.equals(runningTaskInfo.get(0).topActivity.getClassName());
			}
		}
		return false;
	}
}

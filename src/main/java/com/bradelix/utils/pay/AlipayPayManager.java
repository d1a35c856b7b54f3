/*
 * Runs an Alipay payment in two stages. payOrder or payDeposit first checks that some app handles
 * the Alipay URI scheme and that an order id is present, then sends a server request with this
 * object as the HTTP callback. onResponse takes the "result" string from the reply and hands it to
 * payInBackground, which calls PayTask.pay on a new thread and posts the outcome to the main
 * looper, where the result status picks the PayCallback method to call. The callback is one field
 * set by the latest pay call, so a second call before the first finishes changes who receives the
 * result.
 */
package com.bradelix.utils.pay;

import okhttp3.Request;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

/**
 * 支付宝支付
 */
public class AlipayPayManager implements HttpCallback {

    private Context context;
    private PayTask payTask;
    private PayCallback callback;

    public AlipayPayManager(Context context) {
        this.context = context;
        // The cast means a non-Activity context throws ClassCastException here; one PayTask is
        // built per manager and reused for every payment.
        payTask = new PayTask((Activity) context);
    }

    /**
     * 请求支付参数后调起支付宝
     * @param url 接口地址
     */
    public void payOrder(String url, String orderId, int loginMsgId, PayCallback callback) {
        // Stored before any check so that onResponse and payInBackground report to this caller
        // later; when no app handles the scheme, only a toast is shown and the callback is not
        // called.
        this.callback = callback;

        if (!isAlipayInstalled(context)) {
            ToastUtils.getInstance().showToast(context, R.string.toast_please_install_alipay);
        } else {
            // A null or empty order id fails with code 2 before any network request is made.
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.getInstance().showToast(context, R.string.toast_order_id_empty_pay_failure);
                if (callback != null)
                    callback.onFailure(2);
            } else {
                // Request code 1 has to match the case handled in onResponse, or the reply is
                // ignored.
                HttpUtils.requestWithLoadingText(context, url, new ApiParams(context).buildOrderIp(orderId), this, loginMsgId, 1);
            }
        }
    }

    /**
     * 请求支付参数后调起支付宝
     * @param url 接口地址
     */
    public void payDeposit(String url, String orderId, int loginMsgId, PayCallback callback) {
        this.callback = callback;

        if (!isAlipayInstalled(context)) {
            ToastUtils.getInstance().showToast(context, R.string.toast_please_install_alipay);
        } else {
            if (TextUtils.isEmpty(orderId)) {
                ToastUtils.getInstance().showToast(context, R.string.toast_order_id_empty_pay_failure);
                if (callback != null)
                    callback.onFailure(2);
            } else {
                if (callback == null) {
                    callback.onFailure(2);
                } else {
                    // Same flow as payOrder, but the request body comes from buildOrderOnly
                    // instead of buildOrderIp.
                    HttpUtils.requestWithLoadingText(context, url, new ApiParams(context).buildOrderOnly(orderId), this, loginMsgId, 1);
                }
            }
        }
    }

    public void payInBackground(final String orderInfo) {
        // Bound to the main looper so the toasts and callback calls below run on the UI thread,
        // while the blocking pay call runs on the worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {

            @Override
            public void run() {
                final String result = payTask.pay(orderInfo, true);

                com.orhanobut.logger.Logger.d((Object) result.toString());

                // Parsed on the worker thread; only its status is read later on the main thread.
                final PayResult payResult = new PayResult(result);

                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // With a null callback, no toast is shown for any outcome.
                        if (callback != null) {
                            // An empty orderInfo still goes through pay before it is reported here
                            // as failure code 2.
                            if (TextUtils.isEmpty(orderInfo)) {
                                ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
                                callback.onFailure(2);
                            } else if (TextUtils.isEmpty(result)) {
                                ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
                                callback.onFailure(2);
                            } else {
                                String resultStatus = payResult.getResultStatus();

                                // Status "9000" calls onSuccess with no toast; a status not
                                // matched by any branch below shows nothing and calls no callback
                                // method.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    callback.onSuccess();
                                } else if (TextUtils.equals(resultStatus, "8000")) {
                                    // 正在处理中
                                    ToastUtils.getInstance().showToast(context, R.string.toast_pay_result_confirming);
                                    callback.onPending();
                                } else if (TextUtils.equals(resultStatus, "6001")) {
                                    // 取消
                                    ToastUtils.getInstance().showToast(context, R.string.toast_pay_cancel);
                                    callback.onCancel();
                                } else if (TextUtils.equals(resultStatus, "6002")) {
                                    // 网络连接出错
                                    ToastUtils.getInstance().showToast(context, R.string.toast_pay_network_connection_error);
                                    // This is the only path that reports code 3; the other failure
                                    // paths report 2.
                                    callback.onFailure(3);
                                } else if (TextUtils.equals(resultStatus, "4000")) {
                                    // 系统繁忙
                                    ToastUtils.getInstance().showToast(context, R.string.toast_pay_system_is_busy);
                                    callback.onFailure(2);
                                }
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResponse(String response, int requestCode) {
        switch (requestCode) {
            case 1:
                try {
                    // The empty default sends a reply without a "result" field into the failure
                    // branch below.
                    String orderInf = JsonUtils.getString(response, "result", "");

                    if (TextUtils.isEmpty(orderInf)) {
                        ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
                        if (callback != null)
                            callback.onFailure(2);
                    } else {
                        payInBackground(orderInf);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from starting the payment shows a toast, but
                    // the callback is not called.
                    ToastUtils.getInstance().showToast(context, R.string.toast_pay_failure);
                }
                break;
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {

    }

    private boolean isAlipayInstalled(Context context) {
        // Checks for an activity that handles the alipays scheme instead of looking up a package
        // name; true when any activity resolves.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public interface PayCallback {
        void onSuccess();

        /**
         * In this class the code passed is 2 or 3.
         */
        void onFailure(int code);

        void onPending();

        void onCancel();
    }
}

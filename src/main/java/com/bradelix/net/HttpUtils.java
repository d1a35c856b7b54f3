/*
 * Sends POST requests through one shared OkHttp client, with cookies kept in a
 * PersistentCookieStore, and reports each result on the main thread. The public static entry
 * points first check connectivity, then pass to executeWithDialog, executeWithLayout or
 * uploadFile, which build a Request and enqueue it. The OkHttp callback reads the body on a worker
 * thread and posts the handling to a main-looper Handler. Progress is shown either by a loading
 * Dialog, dismissed on response or failure, or by a LoadFrameLayout switched between loading,
 * content and error views. Callbacks get -3 when offline, -2 for an unbuildable request or a
 * non-2xx response, and otherwise the caller's request id (except layout transport failures, which
 * get -2).
 */
package com.bradelix.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.NetworkUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.model.ErrMsg;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpUtils {
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance and shared by every static entry point, so all requests use
     * the same client, cookie jar and handler.
     */
    private static HttpUtils instance;
    private final String TAG = "OKHttpUtils";
    /**
     * One client for all calls, so every request shares its connection pool, timeouts and
     * persistent cookies.
     */
    private OkHttpClient client;
    /**
     * Bound to the main looper so toasts, layout changes and every HttpCallback call run on the UI
     * thread, not on OkHttp's worker threads.
     */
    private Handler handler;

    /**
     * Connect, read and write timeouts are each 15 seconds. The cookie store gets the application
     * context, so the singleton keeps no Activity alive.
     */
    private HttpUtils(Context applicationContext) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.cookieJar(new PersistentCookieJar(new PersistentCookieStore(
                applicationContext.getApplicationContext())));
        client = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking around the first construction. The context only matters on the first
     * call; later calls ignore it and return the existing instance.
     */
    public static HttpUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * Lets other code issue calls that share the same timeouts and cookies.
     */
    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 检查网络
     */
    private static boolean checkNetwork(Context context, HttpCallback httpCallback) {
        // When offline, this shows a toast and calls onFailure(null, null, -3) before returning
        // false. Callers then return at once, so -3 is the only callback for that attempt.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            ToastUtils.getInstance().showToast(context, R.string.toast_network_connection_tips);
            if (httpCallback != null) {
                httpCallback.onFailure(null, null, -3);
            }
        }
        return isNetworkAvailable;
    }

    /**
     * 通用</br>
     * 关联LoadFrameLayout加载布局
     */
    public static void requestWithLayout(Context context,
                                         String url,
                                         Map<String, String> params,
                                         HttpCallback httpCallback,
                                         final LoadFrameLayout loadFrameLayout,
                                         boolean showLayoutLoading,
                                         int requestId) {
        if (!checkNetwork(context, httpCallback)) {
            // The callback has already received -3, and this only switches the layout to its error
            // view.
            if (null != loadFrameLayout) {
                loadFrameLayout.showErrorView();
            }
            return;
        }
        getInstance(context).executeWithLayout(context, url, params, httpCallback,
                loadFrameLayout, showLayoutLoading, requestId);
    }

    /**
     * 通用</br>
     * 默认loading不显示
     */
    public static void requestDefault(Context context,
                                      String url,
                                      Map<String, String> params,
                                      HttpCallback httpCallback) {
        if (!checkNetwork(context, httpCallback)) {
            return;
        }
        // No dialog is passed, and the request id is fixed at 1, so callers of this method cannot
        // tell their requests apart by id.
        getInstance(context).executeWithDialog(context, url, params,
                httpCallback, null, 1);
    }

    /**
     * 通用</br>
     * 默认loading不显示
     */
    public static void requestNoDialog(Context context,
                                       String url,
                                       Map<String, String> params,
                                       HttpCallback httpCallback, int requestId) {
        if (!checkNetwork(context, httpCallback)) {
            return;
        }
        getInstance(context).executeWithDialog(context, url, params, httpCallback, null, requestId);
    }

    /**
     * 通用</br>
     * loading文字由调用者控制
     *
     * @param remindContext 提示文字
     */
    public static void requestWithLoadingText(Context context,
                                              String url,
                                              Map<String, String> params,
                                              HttpCallback httpCallback,
                                              int remindContext,int requestId) {
        if (!checkNetwork(context, httpCallback)) {
            return;
        }

        // Here remindContext is a string resource id, resolved to the prompt text. That overload
        // always shows the dialog before the request is enqueued, so it stays visible while the
        // call is in flight.
        getInstance(context).executeWithDialog(context, url, params, httpCallback,
                createLoadingDialog(context, true, context.getResources().getString(remindContext)),requestId);
    }

    /**
     * 通用</br>
     * 控制是否显示loading文字
     */
    public static void requestWithDialogFlag(Context context,
                                             String url,
                                             Map<String, String> params,
                                             HttpCallback httpCallback,
                                             boolean showDialog,
                                             int requestId) {
        if (!checkNetwork(context, httpCallback)) {
            return;
        }
        // A dialog is created even when showDialog is false. It is then never shown, and the
        // isShowing checks make its later dismiss a no-op.
        getInstance(context).executeWithDialog(context, url, params,
                httpCallback, createLoadingDialog(context, showDialog), requestId);
    }

    /**
     * 通用</br>
     * 上传图片
     */
    public static void requestWithDialogMessage(final Context context,
                                                String url,
                                                Map<String, String> params,
                                                HttpCallback httpCallback,
                                                String remindContext,
                                                boolean showDialog,
                                                int requestId) {
        if (!checkNetwork(context, httpCallback)) {
            return;
        }
        // In this method remindContext is the path of the file to upload, not a prompt. It is
        // passed to uploadFile as the file location.
        getInstance(context).uploadFile(context, url, params,
                httpCallback, remindContext, createLoadingDialog(context, showDialog), requestId);
    }

    /**
     * 图片上传
     */
    private void uploadFile(final Context context, final String url,
                            Map<String, String> params, final HttpCallback callback,
                            String remindContext, final Dialog dialog, final int requestId) {
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // FORM type makes the body multipart/form-data, so the plain fields and the file travel in
        // one request.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //这里根据自己的需求设置
        builder.setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        // The file part is named "sczlObject". Its filename is the full path string, and its
        // content is read from that path and sent as image/png.
        builder.addFormDataPart("sczlObject", remindContext,
                RequestBody.create(MEDIA_TYPE_PNG, new File(remindContext)));

        MultipartBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(requestBody);
        requestBuilder.url(url);
        // The dialog path handles the response, so the upload result reaches the callback with the
        // caller's request id.
        enqueueWithDialog(context, requestBuilder.build(), callback, dialog, requestId);
    }

    private void executeWithDialog(Context context, String url, Map<String, String> params,
                                   HttpCallback callback, Dialog dialog, int requestId) {
        // buildRequest returns null if building throws, for example on an invalid URL. Nothing is
        // then sent: the dialog is closed and the callback gets -2.
        Request request = buildRequest(url, toParams(params));
        if (request == null) {
            ToastUtils.getInstance().showToast(context, R.string.toast_network_abnormal_loading_failure);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onFailure(null, null, -2);
            }
            return;
        }
        enqueueWithDialog(context, request, callback, dialog, requestId);
    }

    private void executeWithLayout(Context context, String url, Map<String, String> params,
                                   HttpCallback callback, LoadFrameLayout loadFrameLayout,
                                   boolean showLayoutLoading, int requestId) {
        // Same null-request handling as executeWithDialog, but it shows the layout's error view
        // instead of closing a dialog.
        Request request = buildRequest(url, toParams(params));
        if (request == null) {
            ToastUtils.getInstance().showToast(context, R.string.toast_network_abnormal_loading_failure);
            if (null != loadFrameLayout) {
                loadFrameLayout.showErrorView();
            }
            if (callback != null) {
                callback.onFailure(null, null, -2);
            }
            return;
        }
        enqueueWithLayout(context, request, callback, loadFrameLayout, requestId, showLayoutLoading);
    }

    private void enqueueWithLayout(final Context context, final Request request,
                                   final HttpCallback callback, final LoadFrameLayout loadFrameLayout,
                                   final int requestId, final boolean showLayoutLoading) {
        // The loading view is shown only on request. Otherwise the layout keeps its current view
        // until the response is handled.
        if (null != loadFrameLayout && showLayoutLoading) {
            loadFrameLayout.showLoadingView();
        }
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the OkHttp thread, because string() blocks. Only the
                // string is posted to the main thread. Any 2xx status becomes 200 and anything
                // else becomes 500, so a 404 takes the failure branch.
                final String responseStr = response.body().string();
                int statusCode = response.isSuccessful() ? 200 : 500;
                com.orhanobut.logger.Logger.json(responseStr);
                handleResponseWithLayout(context, responseStr, callback, loadFrameLayout, requestId, statusCode);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleFailureWithLayout(context, request, e, callback, loadFrameLayout);
            }
        });
    }

    private void enqueueWithDialog(final Context context, final Request request,
                                   final HttpCallback callback, final Dialog dialog,
                                   final int requestId) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it closes even if reading
                // the body throws.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                final String responseStr = response.body().string();
                int statusCode = response.isSuccessful() ? 200 : 500;
                com.orhanobut.logger.Logger.json(responseStr);
                handleResponse(context, responseStr, callback, requestId, statusCode);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // This passes the request and the IOException, unlike the layout path, which
                // reports only -2.
                handleFailure(context, request, e, callback, requestId);
            }
        });
    }

    /**
     * Hands a 200 body to the callback. A body that parses with a non-null err object counts as an
     * application error: its message is toasted only when non-empty, and the callback gets null data
     * with the caller's requestId. A body that cannot be parsed as ErrMsg is not an error; the raw
     * string is delivered as a success. The callback is called outside the parse, so an exception it
     * throws is not taken for an unreadable body.
     */
    private static void deliverOk(Context context, HttpCallback callback, String responseStr, int requestId) {
        // The callback must be non-null: both callers check it before calling deliverOk.
        ErrMsg errMsg = null;
        try {
            errMsg = JSON.parseObject(responseStr, ErrMsg.class);
        } catch (Exception e) {
            errMsg = null;
        }
        if (errMsg != null && errMsg.getErr() != null) {
            if (!TextUtils.isEmpty(errMsg.getErr().getErrMessage())) {
                ToastUtils.getInstance().showToast(context, errMsg.getErr().getErrMessage());
            }
            // Passes requestId rather than the -2 used for non-2xx responses, so a server-reported
            // error can be told apart from a transport or HTTP failure.
            callback.onFailure(null, null, requestId);
        } else {
            callback.onResponse(responseStr, requestId);
        }
    }

    /**
     * 处理返回数据
     */
    private void handleResponseWithLayout(final Context context,
                                          final String responseStr,
                                          final HttpCallback callback,
                                          final LoadFrameLayout loadFrameLayout,
                                          final int requestId,
                                          final int statusCode) {
        // When callback is null the whole runnable does nothing, so the layout stays on its
        // loading view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    if (statusCode == 200) {
                        if (null != loadFrameLayout) {
                            // The content view is shown before parsing, so it appears even when
                            // deliverOk then treats the body as an error.
                            loadFrameLayout.showContent();
                        }
                        deliverOk(context, callback, responseStr, requestId);
                    } else {
                        ToastUtils.getInstance().showToast(context,
                                context.getResources()
                                        .getString(R.string.toast_network_abnormal_loading_failure));
                        if (null != loadFrameLayout) {
                            loadFrameLayout.showErrorView();
                        }
                        // Non-2xx responses report -2, not the caller's request id.
                        callback.onFailure(null, null, -2);
                    }
                }
            }
        });
    }

    /**
     * 处理返回数据
     */
    private void handleResponse(final Context context, final String responseStr,
                                final HttpCallback callback, final int requestId, final int statusCode) {
        // Same branching as handleResponseWithLayout, without a layout. A null callback means the
        // response is dropped with no toast.
        handler.post(new Runnable() {
            public void run() {
                if (null != callback) {
                    if (statusCode == 200) {
                        deliverOk(context, callback, responseStr, requestId);
                    } else {
                        ToastUtils.getInstance().showToast(context,
                                context.getResources()
                                        .getString(R.string.toast_network_abnormal_loading_failure));
                        callback.onFailure(null, null, -2);
                    }
                }
            }
        });
    }

    /**
     * 处理返回失败
     */
    private void handleFailureWithLayout(final Context context,
                                         final Request httpCall,
                                         final IOException e,
                                         final HttpCallback callback,
                                         final LoadFrameLayout loadFrameLayout) {
        // The request and exception are not passed on: the callback gets nulls and -2. With a null
        // callback the layout stays as it was.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (null != loadFrameLayout) {
                        loadFrameLayout.showErrorView();
                    }
                    ToastUtils.getInstance().showToast(context, R.string.toast_network_abnormal_loading_failure);
                    callback.onFailure(null, null, -2);
                }
            }
        });
    }

    /**
     * 处理返回失败
     */
    private void handleFailure(final Context context, final Request httpCall,
                               final IOException e, final HttpCallback callback,
                               final int requestId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    ToastUtils.getInstance().showToast(context, R.string.toast_network_abnormal_loading_failure);
                    // This reports the caller's request id rather than -2, with the failed request
                    // and its exception.
                    callback.onFailure(httpCall, e, requestId);
                }
            }
        });
    }

    /**
     * 生成Request
     */
    private Request buildRequest(String url, Param[] params) {
        // Every request is a POST with a form-encoded body. With no parameters the body is an
        // empty form. Any exception while building is printed and turned into a null return.
        Request request = null;
        try {
            if (params == null) {
                params = new Param[0];
            }
            FormBody.Builder paramsBuilder = new FormBody.Builder();
            for (Param param : params) {
                paramsBuilder.add(param.name, param.value);
            }
            FormBody requestParams = paramsBuilder.build();
            request = new Request.Builder().url(url).post(requestParams).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Copies the map's entries into an array in the map's iteration order, which becomes the order
     * of the form fields. A null map gives an empty array.
     */
    private Param[] toParams(Map<String, String> paramsMap) {
        if(paramsMap == null) {
            return new Param[0];
        }
        int i = 0;
        Param[] params = new Param[paramsMap.size()];
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            params[i] = new Param(entry.getKey(), entry.getValue());
            i++;
        }
        return params;
    }

    /**
     * 创建加载框
     */
    public static Dialog createLoadingDialog(Context context, boolean showLoading, String text) {
        // setCancelable(false) stops the default back-press cancel, so BackKeyListener handles the
        // back key instead. The prompt text is set after show(), which still updates the visible
        // view.
        Dialog loadingDialog = new Dialog(context, R.style.dialog);
        loadingDialog.setContentView(R.layout.layout_loading_dialog_view);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new BackKeyListener(loadingDialog));
        if (showLoading) {
            loadingDialog.show();
        }
        // The cast and setText need the layout to contain a TextView with id tv_prompt.
        TextView centerMessageTv = (TextView) loadingDialog.findViewById(R.id.tv_prompt);
        centerMessageTv.setText(text);
        return loadingDialog;
    }

    /**
     * 创建加载框
     */
    public static Dialog createLoadingDialog(Context context,
                                                   boolean showLoading) {
        // Same dialog setup without text, so the prompt keeps whatever the layout defines.
        Dialog loadingDialog = new Dialog(context, R.style.dialog);
        loadingDialog.setContentView(R.layout.layout_loading_dialog_view);
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new BackKeyListener(loadingDialog));
        if (showLoading) {
            loadingDialog.show();
        }

        return loadingDialog;
    }

    /**
     * A name and value pair read directly by buildRequest through its package-private fields.
     */
    public static class Param {
        String name;
        String value;

        public Param() {
        }

        public Param(String name1, String value1) {
            this.name = name1;
            this.value = value1;
        }
    }

    /**
     * Lets the back key close a non-cancelable loading dialog. Dismissing does not stop the
     * request, and the later dismiss calls skip a dialog that is no longer showing.
     */
    private static class BackKeyListener implements DialogInterface.OnKeyListener {

        private Dialog mDialog;

        public BackKeyListener(Dialog dialog) {
            this.mDialog = dialog;
        }

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN keeps one back press from running this twice.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // mDialog按键关闭
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            // Returning false leaves the key event unconsumed, so the dialog's normal key handling
            // still runs.
            return false;
        }
    }

}

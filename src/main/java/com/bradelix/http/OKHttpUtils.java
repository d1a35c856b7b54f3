/*
 * Sends form-encoded, multipart-image or raw-file POST requests through one shared OkHttp client
 * and reports the outcome to a ResultCallBack on the main thread. Public static entry points check
 * connectivity first, then a private _postAsync or _postImageAsync builds the Request and passes
 * it to one of two deliveryResult variants: one toggles a loading view against a content view, the
 * other dismisses an optional loading Dialog. Each response body is read on OkHttp's callback
 * thread and its status is reduced to 200 or 500. The result is then posted through the
 * main-looper Handler to a send*CallBack method, which toasts on failure and otherwise lets
 * deliverOk choose between onSuccess and onFailure.
 */
package com.bradelix.http;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.model.ErrMsg;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHttpUtils {

    private final String TAG = "OKHttpUtils";

    /**
     * Created once in the private constructor and reused for every call, so all requests share its
     * connection pool and dispatcher.
     */
    private OkHttpClient httpClient;

    /**
     * Bound to the main looper so that callbacks run on the UI thread and may touch the views they
     * receive.
     */
    private Handler handler;

    private OKHttpUtils() {
        httpClient = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
    }

    private static OKHttpUtils instance;

    /**
     * Lazily creates the single instance: the null check is repeated inside the class lock so that
     * two threads racing past the first check still construct only one object.
     */
    public static OKHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OKHttpUtils.class) {
                if (instance == null) {
                    instance = new OKHttpUtils();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Runs synchronously on the caller's thread. When offline it toasts and calls onFailure(null,
     * null, -2) before any request is built, so callers see the failure immediately rather than
     * through the Handler.
     */
    private static boolean isNetWorkConnected(Context activity, ResultCallBack callBack) {
        boolean isConnected = true;
        if (!NetWorkUtils.isNetWorkConnected(activity)) {
            isConnected = false;
            ToastUtils.getInstance().makeText(activity, R.string.toast_network_connection_tips);
            if (callBack != null)
                callBack.onFailure(null, null, -2);
        }

        return isConnected;
    }

    /**
     * The show flag only controls whether the loading view appears before the call starts. When
     * offline, the loading view is shown and the content view hidden whatever show is, and only if
     * both views are non-null.
     */
    public static void postAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, final View loading, final View content, boolean show) {
        if (!isNetWorkConnected(activity, callBack)) {
            if (loading != null && content != null) {
                loading.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
        } else {
            getInstance()._postAsync(activity, url, params, callBack, loading, content, show);
        }
    }

    /**
     * The dialog is created even when show is false, and dismissal is only attempted if it is
     * showing, so a hidden dialog is never dismissed. Replies go through the plain (postFlag 1)
     * callbacks.
     */
    public static void postAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, boolean show, int resultCode) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postAsync(activity, url, params, callBack, getDialog(activity, show), resultCode, 1);
        }
    }

    /**
     * resourcesStr is a string resource id used as the dialog prompt, and the dialog is always
     * shown.
     */
    public static void postAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, int resourcesStr, int resultCode) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postAsync(activity, url, params, callBack, getDialog(activity, true, activity.getResources().getString(resourcesStr)), resultCode, 1);
        }
    }

    /**
     * No dialog is used; resultCode is handed unchanged to onSuccess and to onFailure for error
     * bodies and transport errors.
     */
    public static void postAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, int resultCode) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postAsync(activity, url, params, callBack, null, resultCode, 1);
        }
    }

    /**
     * Same as the overload above with a default resultCode of 1.
     */
    public static void postAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postAsync(activity, url, params, callBack, null, 1, 1);
        }
    }

    /**
     * When file is non-null, buildMultipartFormRequest sends only the file as the body and drops
     * the params.
     */
    public static void postUploadFileAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, File file,  boolean show, int resultCode) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postAsync(activity, url, params, callBack, file, getDialog(activity, show), resultCode);
        }
    }

    public static void postUploadImageAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, String pathName,  boolean show, int resultCode) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postImageAsync(activity, url, params, callBack, pathName, getDialog(activity, show), resultCode);
        }
    }

    /**
     * postFlag 2 sends both outcomes through the credit callbacks instead of the plain ones; the
     * dialog is always shown with the given prompt.
     */
    public static void postCreditAsync(Context activity, String url, Map<String, String> params, final ResultCallBack callBack, int resourcesStr, int resultCode) {
        if (isNetWorkConnected(activity, callBack)) {
            getInstance()._postAsync(activity, url, params, callBack, getDialog(activity, true, activity.getResources().getString(resourcesStr)), resultCode, 2);
        }
    }

    /**
     * 以multipart表单上传图片
     * @param activity 上下文环境
     * @param url 请求链接
     * @param params 请求参数集合
     * @param callBack 请求回调
     * @param path 图片路径
     * @param dialog 加载对话框
     */
    private void _postImageAsync(final Context activity, String url, Map<String, String> params, final ResultCallBack callBack, String path, final Dialog dialog, final int resultCode) {

        // Every uploaded image is labelled image/png whatever the actual file format.
        MediaType mediaType = MediaType.parse("image/png");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // params is iterated directly, without the null handling of map2Params, so it must be
        // non-null here.
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }

        // The whole path string becomes the part's filename; the file content is read only when
        // OkHttp writes the body.
        builder.addFormDataPart("picture", path, RequestBody.create(mediaType, new File(path)));

        RequestBody body = builder.build();

        Request.Builder requestBuild = new Request.Builder();
        requestBuild.post(body);
        requestBuild.url(url);

        Request request = requestBuild.build();

        deliveryResult(activity, request, callBack, dialog, resultCode, 1);
    }

    /**
     * @param activity 上下文环境
     * @param url 请求链接
     * @param params 请求参数集合
     * @param callBack 请求回调
     * @param loadingDialog 加载对话框
     * @param postFlag 为2时按信用请求回调
     */
    private void _postAsync(final Context activity, String url, Map<String, String> params, final ResultCallBack callBack, final Dialog loadingDialog, final int resultCode, final int postFlag) {
        // A null map becomes an empty array, which yields an empty form body rather than an error.
        Param[] paramsArr = map2Params(params);
        final Request request = getPostRequest(url, paramsArr);
        // getPostRequest returns null only after it catches an exception, for example from an
        // invalid URL. The dialog is dismissed first so it does not stay on screen behind the
        // toast, and onFailure then gets -2.
        if (request == null) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            ToastUtils.getInstance().makeText(activity, R.string.toast_network_abnormal_loading_failure);
            if (callBack != null)
                callBack.onFailure(null, null, -2);
        } else {
            deliveryResult(activity, request, callBack, loadingDialog, resultCode, postFlag);
        }
    }

    /**
     * @param activity 上下文环境
     * @param url 请求链接
     * @param params 请求参数集合
     * @param callBack 请求回调
     * @param loading 此处为控制加载中View的隐藏与显示
     * @param content 此处为控制内容View的隐藏与显示
     */
    private void _postAsync(final Context activity, String url, Map<String, String> params, final ResultCallBack callBack, final View loading, final View content, boolean show) {
        Param[] paramsArr = map2Params(params);
        final Request request = getPostRequest(url, paramsArr);
        // On a build failure the loading view stays visible and the content view hidden, matching
        // the offline case in the public overload.
        if (request == null) {
            ToastUtils.getInstance().makeText(activity, R.string.toast_network_abnormal_loading_failure);
            if (loading != null && content != null) {
                loading.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
            if (callBack != null)
                callBack.onFailure(null, null, -2);
        } else {
            deliveryResult(activity, request, callBack, loading, content, 1, show);
        }
    }

    /**
     * @param url 请求链接
     * @param params 请求参数集合
     * @param callBack 请求回调
     */
    private void _postAsync(final Context activity, String url, Map<String, String> params, final ResultCallBack callBack, File file, final Dialog dialog, final int resultCode) {
        Param[] paramsArr = map2Params(params);
        // Unlike getPostRequest, nothing is caught here, so an exception from URL parsing reaches
        // the caller.
        final Request request = buildMultipartFormRequest(url, file, paramsArr);
        deliveryResult(activity, request, callBack, dialog, resultCode, 1);
    }

    /**
     * 失败回调时控制的是加载中View与内容View
     * @param activity 上下文环境
     * @param request RequestBody
     * @param callBack 请求回调
     * @param loading 此处为控制加载中View的隐藏与显示
     * @param content 此处为控制内容View的隐藏与显示
     */
    private void deliveryResult(final Context activity, final Request request, final ResultCallBack callBack, final View loading, final View content, final int resultCode, boolean show) {
        // Shown before enqueueing so that the loading state covers the whole time the call is in
        // flight.
        if (loading != null && content != null && show) {
            loading.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Any IOException, such as a timeout or DNS failure, ends here and reaches the
                // callback as -2 with the loading view visible again.
                sendFailureCallBack(activity, call.request(), e, callBack, loading, content);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read fully on OkHttp's thread; string() also closes it, so it cannot
                // be read again later.
                final String result = response.body().string();
                // Only success or failure is kept: a 404 or 503 both become 500, which the send
                // methods treat as a failure with code 1.
                int statusCode = 0;
                if (response.isSuccessful()) {
                    statusCode = 200;
                } else {
                    statusCode = 500;
                }
                LogUtils.i("OKHttpUtils", result);
                sendSuccessCallBack(activity, result, callBack, loading, content, statusCode);
            }
        });
    }

    /**
     * 请求回调成功或失败都需要Dialog的消失
     */
    private void deliveryResult(final Context activity, final Request request, final ResultCallBack callBack, final Dialog loadingDialog, final int resultCode, final int postFlag) {
        // Both outcomes dismiss the dialog before choosing a callback, so it never outlives the
        // request.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // postFlag 2 selects the credit methods; any other value uses the plain ones.
                if (postFlag == 2)  sendCreditFailureCallBack(activity, call.request(), e, callBack, resultCode);
                else  sendFailureCallBack(activity, call.request(), e, callBack, resultCode);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                final String result = response.body().string();
                int statusCode = 0;
                if (response.isSuccessful()) {
                    statusCode = 200;
                } else {
                    statusCode = 500;
                }
                LogUtils.i("OKHttpUtils", result);
                if (postFlag == 2) sendCreditSuccessCallBack(activity, result, callBack, resultCode, statusCode);
                else sendSuccessCallBack(activity, result, callBack, resultCode, statusCode);
            }
        });
    }

    /**
     * Hands a 200 body to the callback. A body that parses into ErrMsg with a non-null err counts as a
     * failure, and its message is toasted only when non-empty; a body that is not valid JSON for ErrMsg
     * is passed to onSuccess unchanged. The callback is called outside the parse, so an exception it
     * throws is not taken for an unreadable body.
     */
    private static void deliverOk(Context activity, ResultCallBack callBack, String response, int code) {
        ErrMsg errMsg = null;
        try {
            errMsg = JSON.parseObject(response, ErrMsg.class);
        } catch (Exception e) {
            errMsg = null;
        }
        // Example: {"err":{"errMessage":"x"}} toasts x and calls onFailure(null, null, code),
        // while {"data":1} parses with a null err and reaches onSuccess with the raw text.
        // callBack must be non-null, which every caller checks first.
        if (errMsg != null && errMsg.getErr() != null) {
            if (!TextUtils.isEmpty(errMsg.getErr().getErrMessage())) {
                ToastUtils.getInstance().makeText(activity, errMsg.getErr().getErrMessage());
            }
            callBack.onFailure(null, null, code);
        } else {
            callBack.onSuccess(response, code);
        }
    }

    /**
     * Restores the content view on any HTTP response, even a non-200 one, because the request
     * itself completed. Both onSuccess and onFailure receive 1 here, since this path carries no
     * resultCode.
     */
    private void sendSuccessCallBack(final Context activity, final String response, final ResultCallBack callBack, final View loading, final View content, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    if (loading != null && content != null) {
                        loading.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }
                    // code is only ever 200 or 500 here, as set by deliveryResult.
                    if (code != 200) {
                        ToastUtils.getInstance().makeText(activity, activity.getResources().getString(R.string.toast_network_abnormal_loading_failure));
                        callBack.onFailure(null, null, 1);
                    } else {
                        deliverOk(activity, callBack, response, 1);
                    }
                }
            }
        });
    }

    /**
     * resultCode reaches onSuccess and the ErrMsg failure, but a non-200 status still reports 1.
     */
    private void sendSuccessCallBack(final Context activity, final String response, final ResultCallBack callBack, final int resultCode, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    if (code != 200) {
                        ToastUtils.getInstance().makeText(activity, activity.getResources().getString(R.string.toast_network_abnormal_loading_failure));
                        callBack.onFailure(null, null, 1);
                    } else {
                        deliverOk(activity, callBack, response, resultCode);
                    }
                }
            }
        });
    }

    /**
     * The request and exception are discarded and -2 is reported, so these callers cannot tell a
     * transport error from being offline.
     */
    private void sendFailureCallBack(final Context activity, final Request request, final IOException e, final ResultCallBack callBack, final View loading, final View content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    if (loading != null && content != null){
                        loading.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);
                    }
                    ToastUtils.getInstance().makeText(activity, R.string.toast_network_abnormal_loading_failure);
                    callBack.onFailure(null, null, -2);
                }
            }
        });
    }

    /**
     * Unlike the view variant, the failed request and its IOException are passed to onFailure
     * together with resultCode.
     */
    private void sendFailureCallBack(final Context activity, final Request request, final IOException e, final ResultCallBack callBack, final int resultCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    ToastUtils.getInstance().makeText(activity, R.string.toast_network_abnormal_loading_failure);
                    callBack.onFailure(request, e, resultCode);
                }
            }
        });
    }

    /**
     * The credit methods take the same steps as the plain ones and are kept apart only through
     * postFlag.
     */
    private void sendCreditSuccessCallBack(final Context activity, final String response, final ResultCallBack callBack, final int resultCode, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    if (code != 200) {
                        ToastUtils.getInstance().makeText(activity, activity.getResources().getString(R.string.toast_network_abnormal_loading_failure));
                        callBack.onFailure(null, null, 1);
                    } else {
                        deliverOk(activity, callBack, response, resultCode);
                    }
                }
            }
        });
    }

    /**
     * Forwards request, exception and resultCode, as the plain Dialog variant does.
     */
    private void sendCreditFailureCallBack(final Context activity, final Request request, final IOException e, final ResultCallBack callBack, final int resultCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    ToastUtils.getInstance().makeText(activity, R.string.toast_network_abnormal_loading_failure);
                    callBack.onFailure(request, e, resultCode);
                }
            }
        });
    }

    /**
     * 有文件时请求体只包含该文件，否则为表单参数
     * @param url 请求链接
     * @param file 上传的文件
     * @param params 上传文件携带的参数
     * @return Request请求
     */
    private Request buildMultipartFormRequest(String url, File file, Param[] params) {
        // A null array is replaced by an empty one so that the loop below needs no check.
        params = validateParam(params);

        FormBody.Builder fbBuilder = new FormBody.Builder();
        for (Param param : params) {
            fbBuilder.add(param.key, param.value);
        }

        RequestBody requestBody = fbBuilder.build();

        // A non-null file replaces the form body entirely, so params reach the server only when
        // file is null.
        if (file != null) {
            String fileName = file.getName();
            requestBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
        }

        return new Request.Builder().url(url).post(requestBody).build();
    }

    /**
     * Looked up from the file name's extension in the JDK map; an unknown or missing extension
     * falls back to application/octet-stream.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(path);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    /**
     * Any exception thrown while building the form or the request is turned into a null return,
     * which the _postAsync callers treat as a failure with -2.
     */
    private Request getPostRequest(String url, Param[] paramsArr) {
        Request request = null;
        try {
            if (paramsArr == null) {
                paramsArr = new Param[0];
            }

            FormBody.Builder builder = new FormBody.Builder();

            for (Param param : paramsArr) {
                builder.add(param.key, param.value);
            }

            RequestBody body = builder.build();

            request = new Request.Builder().url(url).post(body).build();
        } catch (Exception e) {
            request = null;
        }

        return request;
    }

    private Param[] validateParam(Param[] params) {
        if (params == null)
            return new Param[0];
        else
            return params;
    }

    /**
     * The array length equals the map size and index advances in the for-update clause, so each
     * entry fills one slot in entrySet iteration order.
     */
    private Param[] map2Params(Map<String, String> params) {
        if (params == null) {
            return new Param[0];
        } else {
            int index = 0;
            Param[] paramsArr = new Param[params.size()];
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Iterator<Map.Entry<String, String>> it = entrys.iterator(); it.hasNext(); index++) {
                Map.Entry<String, String> item = it.next();
                paramsArr[index] = new Param(item.getKey(), item.getValue());
            }
            return paramsArr;
        }
    }

    /**
     * A key and value pair; the fields are package-private and read directly when forms are built.
     */
    public static class Param {

        public Param() {}

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        String key;
        String value;
    }

    /**
     * setCancelable(false) stops the default Back handling and outside touches, while the key
     * listener still dismisses on Back. The layout must contain tv_prompt, or setText throws on a
     * null view.
     */
    public static Dialog getDialog(Context activity, boolean show, String text) {
        Dialog mLoadingDialog = new Dialog(activity, R.style.dialog);
        mLoadingDialog.setContentView(R.layout.layout_loading_dialog_view);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setOnKeyListener(new OnDismissKeyListener(mLoadingDialog));
        if (show){
            mLoadingDialog.show();
        }

        TextView tv_prompt = (TextView) mLoadingDialog.findViewById(R.id.tv_prompt);
        tv_prompt.setText(text);

        return mLoadingDialog;
    }

    /**
     * Same dialog as the overload above, but the prompt keeps whatever text the layout gives it.
     */
    public static Dialog getDialog(Context activity, boolean show) {
        Dialog mLoadingDialog = new Dialog(activity, R.style.dialog);
        mLoadingDialog.setContentView(R.layout.layout_loading_dialog_view);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setOnKeyListener(new OnDismissKeyListener(mLoadingDialog));
        if (show){
            mLoadingDialog.show();
        }

        return mLoadingDialog;
    }

    private static class OnDismissKeyListener implements DialogInterface.OnKeyListener {

        private Dialog dialog;

        public OnDismissKeyListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Dismisses only on the Back key's ACTION_DOWN, so one press dismisses once. Both
            // branches return false, so the event is never marked as consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (this.dialog != null && this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return false;
            } else {
                return false;
            }
        }
    }
}

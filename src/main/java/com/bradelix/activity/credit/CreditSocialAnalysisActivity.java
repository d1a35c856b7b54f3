/*
 * Shows an operator authorisation page in a WebView, prefilled with the user's name, phone, ID
 * number and the stored member id, and watches for the redirect to callbackUrl. When that redirect
 * carries a task id, the id is posted to the server, and any reply closes the screen. A failed
 * post shows a toast and opens CreditSocialAnalysisResultActivity with request code 39. When that
 * screen returns the user's details, the WebView is set up again and the page is reloaded with
 * them. A loading overlay added inside the WebView covers it until a page finishes or fails.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import butterknife.Bind;

import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

public class CreditSocialAnalysisActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.webView)
    WebView webView;

    private boolean pageLoaded = false;
    /**
     * Base authorisation URL; because it already holds a query, loadAuthPage appends every other
     * parameter to it with an ampersand.
     */
    private String authUrl = "https://open.shujumohe.com/box/yys?box_token=YOUR_BOX_TOKEN";
    /**
     * Redirect target passed as cb; any URL the page navigates to that starts with this value is
     * caught instead of loaded.
     */
    private String callbackUrl = "http://www.app.example";
    private String memberId = "";
    private String taskId = "";

    private String userName = "";
    private String userPhone = "";
    private String idCard = "";


    private View loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_social_analysis;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_social_analysis);

        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");
        idCard = getIntent().getStringExtra("idcard");
        // The extras may be absent, leaving these fields null; loadAuthPage and encodeParam handle
        // that case.
        memberId = PreferenceHelper.getInstance(this).getString("loginMemberid", "");

        initWebView();
        loadAuthPage();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for callback URLs stops the WebView from loading them, while
                // other URLs load normally.
                boolean result = url.startsWith(callbackUrl);
                if (url.startsWith(callbackUrl)) {
                    LogUtils.log("url", "url>>>>>>>>>>>>social>>>>>>>>>>>>>>" + url);
                    if (!TextUtils.isEmpty(url) &&
                            url.contains("&task_id=") &&
                            url.contains("&passback_params=")) {
                        // Takes the text between the two markers, which requires task_id to come
                        // before passback_params; for example, ...&task_id=abc&passback_params=9
                        // gives abc.
                        taskId = url.substring(url.indexOf("&task_id=") + "&task_id=".length(), url.indexOf("&passback_params="));
                        LogUtils.log("url", "url>>>>>>>>>>>social>>>>>taskId>>>>>>>>>>" + taskId);
                        // The task id is posted on every matching callback URL, so a repeated
                        // redirect posts again.
                        submitTask();
                    }
                }
                return result;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default for this overload passes the request's URL to the string overload
                // above, so callback handling is the same on both call paths.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //加载失败后加载空白页
                webView.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
                // Removes the overlay so the blank page shows instead of the spinner.
                loadingView.setVisibility(View.GONE);
                view.removeView(loadingView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
                view.removeView(loadingView);

                pageLoaded = true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * Adds the loading overlay as a full-size child at position 0,0 of the WebView, then applies
     * the settings: JavaScript on, zoom off, no caching, no DOM storage or database, and a
     * wide-viewport overview layout. It runs again after the details come back, which adds a fresh
     * overlay for the reload.
     */
    private void initWebView() {
        loadingView = LayoutInflater.from(CreditSocialAnalysisActivity.this).inflate(R.layout.layout_page_loading_view, null);
        loadingView.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                AbsoluteLayout.LayoutParams.MATCH_PARENT,
                0, 0));
        webView.addView(loadingView);

        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);

        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    private void submitTask() {
        // Request code 1 is the only one onResponse acts on; the task id is sent as the task uuid
        // parameter.
        HttpUtils.requestWithDialogFlag(this, "https://api.example:8080/qgxinyong/f/app/5_0/getYysTask",
                new ApiParams(this).buildTaskUuid(taskId), this, true, 1);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Any reply to the task post, whatever it contains, closes the screen.
        if (requestCode == 1) {
            finish();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
        ToastUtils.getInstance().show(this, R.string.text_credit_check_id_again);
        Intent intent = new Intent(this, CreditSocialAnalysisResultActivity.class);
        startActivityForResult(intent, 39);
    }

    public void loadAuthPage() {
        // the activity may be started without user extras
        if (userPhone != null) {
            // Strips every space from the phone, so "12 34" becomes "1234".
            userPhone = userPhone.replaceAll(" ", "");
        }
        // Each user value is URL-encoded, with null sent as empty, while callbackUrl itself is
        // appended as it is.
        String url = authUrl + "&cb=" + callbackUrl + "&real_name=" + encodeParam(userName) + "&user_mobile=" + encodeParam(userPhone) + "&identity_code=" + encodeParam(idCard) + "&passback_params=" + encodeParam(memberId);
        webView.loadUrl(url);
    }

    private static String encodeParam(String value) {
        // Null becomes an empty string, so missing extras give empty parameters rather than the
        // text null.
        return value == null ? "" : Uri.encode(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return leaves the current page as it is.
        if (data == null || resultCode != RESULT_OK ) return;
        if (requestCode == 39) {
            // These keys match the ones CreditSocialAnalysisResultActivity puts on its result
            // intent.
            userName = data.getStringExtra("userName");
            userPhone = data.getStringExtra("userPhone");
            idCard = data.getStringExtra("idcard");

            initWebView();
            loadAuthPage();
        }
    }
}

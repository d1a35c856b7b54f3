/*
 * Shows an e-signature contract in a WebView, then asks the server whether it was signed. initView
 * reads the order, bill and contract extras and, when both the contract id and the token are
 * present, builds the contract URL and loads it. Tapping confirm starts a LoadingDialog countdown
 * whose finish callback sends the result request with tag 1. onResponse routes on the tag: it
 * either leaves for the success screen or offers to sign again, and signing again fetches a fresh
 * token with tag 3 and reloads the page. typeFlag, read once in initView, decides the toolbar
 * controls and where a successful signature leads.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.BaseApplication;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.activity.product.ProductPaySuccessActivity;
import com.bradelix.model.event.SignOkEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.view.LoadingDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同签订
 */
public class ProductContractActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * These defaults are replaced in initView by getStringExtra, which gives null for a missing
     * extra; the checks use TextUtils.isEmpty, which treats null and empty alike.
     */
    private String contractId = "";
    private String contractToken = "";
    /**
     * contractUrl is this prefix, then the contract id, then "&token=" and a token, so id "C1" and
     * token "T9" give the prefix followed by "C1&token=T9".
     */
    private final String contractUrlBase = "https://sdk.yunhetong.com/sdk/contract/hView?contractId=";
    private String contractUrl = "";
    private String billId = "";
    private String orderId = "";
    private String orderNum = "";
    /**
     * Read from the intent and passed on unchanged to the success screen.
     */
    private int resultType;
    private LoadingDialog signPopup;
    /**
     * 1 shows the back arrow and hides confirm; 2 makes a successful signature return result code
     * 38 to the caller instead of opening the success screen.
     */
    private int typeFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_contract);
        resultType = getIntent().getIntExtra("resultType", 0);
        typeFlag = getIntent().getIntExtra("typeFlag", 0);
        // Only typeFlag 1 allows going back; any other value, including the default 0, hides the
        // arrow and shows the confirm button instead.
        setBackEnabled(typeFlag == 1);
        ivBack.setVisibility(typeFlag == 1 ? View.VISIBLE : View.GONE);
        tvSure.setVisibility(typeFlag == 1 ? View.GONE : View.VISIBLE);
        // Created before the contract is loaded, so onClickEvent and onDestroy find signPopup
        // already set.
        initSignPopup();

        orderNum = getIntent().getStringExtra("orderNum");
        orderId = getIntent().getStringExtra("orderId");
        billId = getIntent().getStringExtra("billId");
        contractId = getIntent().getStringExtra("contractId");
        contractToken = getIntent().getStringExtra("contractToken");
        // Without both values nothing is loaded and the WebView keeps its default settings; a
        // later tag 3 token reply still loads the page, but with those defaults.
        if (!TextUtils.isEmpty(contractId) && !TextUtils.isEmpty(contractToken)) {
            contractUrl = contractUrlBase + contractId + "&token" + "=" + contractToken;
            // Logs only the prefix and the id, so the token does not appear in the log.
            LogUtils.log("ddddddddddddddd", "==111===" + contractUrlBase + contractId);

            webView.setScrollContainer(false);
            webView.setScrollbarFadingEnabled(false);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            WebSettings ws = webView.getSettings();
            //设置默认的编码
            ws.setDefaultTextEncodingName("UTF-8");
            //设置是否运行加载js
            ws.setJavaScriptEnabled(true);
            //设置window.open打开新窗口
            ws.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置允许放大、缩小
            ws.setSupportZoom(true);
            ws.setDisplayZoomControls(false);
            ws.setBuiltInZoomControls(true);
            //支持内容重新布局
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            //设置自动支持屏幕缩放
            ws.setUseWideViewPort(true);
            ws.setLoadWithOverviewMode(true);
            //设置自动加载图片
            ws.setLoadsImagesAutomatically(true);

            // The platform calls the WebResourceRequest overload on newer API levels and the
            // String overload on older ones; both load the link in this same WebView and return
            // true so the default handling is skipped.
            webView.setWebViewClient(new WebViewClient() {
                //在当前WebView中加载跳转链接
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(String.valueOf(request.getUrl()));
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(contractUrl);
        }
    }

    /**
     * 创建签订结果等待框
     */
    private void initSignPopup() {
        // When the dialog reports that loading has finished, the result request is sent, so the
        // server is asked only after the wait.
        signPopup = new LoadingDialog(this, new LoadingDialog.OnLoadingFinishedListener() {
            @Override
            public void onLoadingFinished() {
                //等待结束后获取签订结果
                requestContractResult();
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onClickEvent() {
        // With no billId there is nothing to query, so the tap does nothing.
        if (!TextUtils.isEmpty(billId) && null != signPopup) {
            //开始等待签订结果
            signPopup.startCountdown();
        }

    }

    /**
     * 签订结果获取
     */
    public void requestContractResult() {
        // Tag 1 marks the reply as a signing result in onResponse and onFailure; the params are
        // built from billId.
        HttpUtils.requestWithDialogFlag(this,
                "https://credit.example:8080/qgxinyong/f/app/5_0/yhtResult50",
                new ApiParams(this).buildBillUser(billId),
                this, true, 1);
    }

    /**
     * Retrying fetches a new token and reloads the contract; cancelling opens the order list with
     * swipeFlag 1 and closes this screen.
     */
    private void showSignAgainDialog() {
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(this);
        builder.setMessage(getResources().getString(R.string.text_credit_sign_contract_again))
                .setPositiveButton(R.string.btn_sign_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        requestUserToken();
                    }
                }).setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                Intent intent = new Intent(ProductContractActivity.this, MyOrderActivity.class);
                intent.putExtra("swipeFlag", 1);
                startActivity(intent);
                finish();
            }
        }).show();
    }

    /**
     * 重新请求token
     */
    private void requestUserToken() {
        // Builds the params from the application instance rather than this activity; tag 3 sends
        // the reply to the token branch of onResponse.
        HttpUtils.requestWithDialogFlag(this,
                "https://credit.example:8080/qgxinyong/f/app/5_0/toGetUserToken50",
                new ApiParams(BaseApplication.instance).buildUserIdKey(),
                this, true, 3);
    }

    @Override
    public void onResponse(String response, int tag) {
        try {
            if (1 == tag) {
                // The reply is nested twice: the outer "result" field holds JSON whose own
                // "result" must be exactly "true". An empty outer or inner value, or any other
                // text such as "false", leads to the sign-again dialog.
                String result = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(result)) {
                    //签订结果获取失败，提示重新签订
                    showSignAgainDialog();
                } else {
                    String result_child = JsonUtils.getString(result, "result", "");
                    if (TextUtils.isEmpty(result_child)) {
                        showSignAgainDialog();
                    } else if (TextUtils.equals("true", result_child)) {
                        // With typeFlag 2 the caller gets result code 38 and this screen closes;
                        // otherwise the success screen opens and a SignOkEvent is posted, and
                        // finish is not called here.
                        if (2 == typeFlag) {
                            setResult(38);
                            finish();
                        } else {
                            //签订结果成功跳转到支付结果成功
                            Intent intent = new Intent(this, ProductPaySuccessActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderNum", orderNum);
                            intent.putExtra("resultType", resultType);
                            startActivity(intent);
                            EventBus.getDefault().post(new SignOkEvent());
                        }
                    } else {
                        showSignAgainDialog();
                    }

                }
                //token 解析成功  加载字符串URl
            } else if (3 == tag) {
                // Reads the new token from the nested result; if either level is empty, the page
                // is left as it was.
                String result = JsonUtils.getString(response, "result", "");
                if (!TextUtils.isEmpty(result)) {
                    String token = JsonUtils.getString(result, "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        // Keeps the original contractId but swaps in the new token, so the same
                        // contract is reloaded with the fresh token.
                        contractUrl = contractUrlBase + contractId + "&token" + "=" + token;
                        LogUtils.log("ddddddddddddddd", "==222===" + contractUrlBase + contractId);
                        webView.loadUrl(contractUrl);
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing or UI exception is printed and swallowed, so a malformed reply leaves
            // the screen unchanged rather than showing the sign-again dialog.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Request request, IOException e, int tag) {
        // Only a failed result request offers to sign again; a failed token request with tag 3
        // changes nothing.
        if (1 == tag) {
            //签订结果获取失败，提示重新签订
            showSignAgainDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true without calling super, so back never closes this
        // screen; every other key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks for null first, since there may be no timer to cancel.
        if (null != signPopup.getTimer()) {
            signPopup.getTimer().cancel();
        }
    }
}

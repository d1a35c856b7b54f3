package com.bradelix.activity.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.android.baselibrary.utils.LogUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

public class ConfirmContractActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;

    private String contractToken = "";
    private String contractId = "";

    private final  String contractViewBaseUrl = "https://sdk.yunhetong.com/sdk/contract/hView?contractId=";
    private String contractUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_confirm_contract);

        setRightVisible(false);

        contractId = getIntent().getStringExtra("contractId");
        contractToken = getIntent().getStringExtra("contractToken");

        // Without both extras the method returns before the WebView is set up or loaded, so the
        // screen stays blank.
        if(TextUtils.isEmpty(contractId) || TextUtils.isEmpty(contractToken)){
            return;
        }

        // The token is sent as a query parameter. For example, contractId "7" and token "t" give
        // "...hView?contractId=7&token=t".
        contractUrl = contractViewBaseUrl + contractId + "&" + "token" + "=" + contractToken;
        // the token is left out of the log
        LogUtils.log("ddddddddddddddd", "==111===" + contractViewBaseUrl + contractId);

        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8"); //设置字符编码
        webSetting.setJavaScriptEnabled(true); //启用JS脚本
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        //是否支持缩放
        webSetting.setSupportZoom(true);
        //是否显示缩放按钮
        webSetting.setDisplayZoomControls(false);

        // Each overload loads the link itself and returns true, so navigation stays in this
        // WebView instead of leaving the app. The request overload is used on newer API levels and
        // the String one on older levels.
        webView.setWebViewClient(new WebViewClient(){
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

        // Built-in zoom is on while the on-screen controls are hidden, so pinch zoom works without
        // zoom buttons.
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Together with overview mode, this fits a wide page to the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webView.loadUrl(contractUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                closeWithResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }

    /**
     * The back arrow and the system back key both return result code 40, so the caller sees the
     * same code either way.
     */
    private void closeWithResult() {
        setResult(40);
        finish();
    }

}

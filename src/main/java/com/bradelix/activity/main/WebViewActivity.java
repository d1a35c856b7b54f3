package com.bradelix.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/**
 * 网页页面。typeFlag：5 打开 result 地址，9 打开 putUrl 地址（标题都取 putTitle），
 * 2、6 打开扫码得到的 scanCode，1、7、10、11、12、13 打开固定的协议和说明页。
 */
public class WebViewActivity extends BaseActivity {

    private static final String PAGE_URL = "http://app.example";

    @Bind(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("putTitle");
        String url;
        switch (intent.getIntExtra("typeFlag", 0)) {
            case 1:     // 注册用户协议
                title = getString(R.string.title_bar_user_protocol);
                url = PAGE_URL + "/protocol/user.html";
                break;
            case 2:
            case 6:     // 扫码结果
                url = intent.getStringExtra("scanCode");
                break;
            case 7:     // 关于我们
                title = getString(R.string.title_bar_about_us);
                url = PAGE_URL + "/about.html";
                break;
            case 9:     // 帮助问题
                url = intent.getStringExtra("putUrl");
                break;
            case 10:    // 信用服务协议
                title = getString(R.string.title_bar_credit_protocol);
                url = PAGE_URL + "/protocol/credit.html";
                break;
            case 11:    // 借款服务协议
                title = getString(R.string.title_bar_loan_protocol);
                url = PAGE_URL + "/protocol/loan.html";
                break;
            case 12:    // 学信网截图指导
                title = getString(R.string.title_bar_xxw_guide);
                url = PAGE_URL + "/help/xxw.html";
                break;
            case 13:    // 社保认证说明
                title = getString(R.string.title_bar_social_card_explain);
                url = PAGE_URL + "/help/social_card.html";
                break;
            default:    // 5 营销、资讯页面
                url = intent.getStringExtra("result");
                break;
        }
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            //在当前WebView中加载跳转链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 没有传标题时显示网页自己的标题
        final boolean hasTitle = !TextUtils.isEmpty(title);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (!hasTitle) {
                    setTitleText(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }
}

/*
 * A WebView that shows a loading layout over its content until a page finishes or fails. It sets
 * JavaScript on, zoom and a wide viewport on, no caching, and DOM and database storage off.
 * SlideWebViewClient removes that overlay, sets pageFinished on success and tells an optional
 * loading listener about start, finish and error. onScrollChanged puts each scroll into one of
 * three groups (reached bottom, at top, anything else) and calls the matching ScrollListener
 * method. isPageFinished and setPageFinished read and reset the finished flag.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.bradelix.R;

public class SlideWebView extends WebView {

    public SlideWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // WebView extends AbsoluteLayout, so the overlay gets full-size AbsoluteLayout params at x
        // 0, y 0 and covers the content until it is removed.
        loadingView = LayoutInflater.from(context).inflate(R.layout.layout_page_loading_view, null);
        LayoutParams lp = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0);
        loadingView.setLayoutParams(lp);
        addView(loadingView);

        WebSettings webSettings = this.getSettings();
        //设置是否开启APP缓存，默认关闭
        webSettings.setAppCacheEnabled(false);
        //开启javascript
        webSettings.setJavaScriptEnabled(true);

        // The zoom, wide-viewport and overview-mode settings work together so a wide page first
        // loads scaled to fit the view width, and the user can still zoom it.
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // With LOAD_NO_CACHE, and the app cache, DOM storage and database all turned off, each
        // page load goes to the network and keeps no local web storage.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setBackgroundColor(getResources().getColor(R.color.background_white_color));
        // These clients must be set here, since the overlay removal and the loading callbacks all
        // happen inside SlideWebViewClient.
        this.setWebViewClient(new SlideWebViewClient());
        this.setWebChromeClient(new SlideWebChromeClient());
    }

    public boolean isPageFinished() {
        return pageFinished;
    }

    public void setPageFinished(boolean pageFinished) {
        this.pageFinished = pageFinished;
    }

    /**
     * This is optional; every callback checks for null first.
     */
    public void setOnWebViewLoadingListener(CustomWebView.OnWebViewLoadingListener listener) {
        loadingListener = listener;
    }

    public interface ScrollListener {
        public void onReachBottom(int l, int t, int oldl, int oldt);

        public void onScrollNormal(int l, int t, int oldl, int oldt);

        public void onOverScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * This must be called before the first scroll, because onScrollChanged calls scrollListener
     * without a null check.
     */
    public void setOnScrollChangeListener(ScrollListener listener) {
        scrollListener = listener;
    }

    public ScrollListener scrollListener;
    private CustomWebView.OnWebViewLoadingListener loadingListener;
    /**
     * It is set true only by onPageFinished and never cleared on a new load, so callers reset it
     * with setPageFinished.
     */
    private boolean pageFinished = false;
    private View loadingView;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is in CSS pixels and getScale turns it into view pixels. For content
        // 1000 at scale 2.0, giving 2000, with height 800 and scrollY 1199.6, the difference is
        // 0.4, so onReachBottom is called.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            //判断加1以使消除0.00几的精度差异
            scrollListener.onReachBottom(l, t, oldl, oldt);
        } else if (getScrollY() == 0 || getY() == 0) {
            // This also fires when the view's own Y position in its parent is 0, not only when
            // scrollY is 0.
            scrollListener.onScrollNormal(l, t, oldl, oldt);
        } else {
            scrollListener.onOverScroll(l, t, oldl, oldt);
        }
    }

    public class SlideWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingListener != null)
                loadingListener.onLoadStart();
        }

        /**
         * The result of the base class is returned, so this client leaves URL loading as
         * WebViewClient's default would.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failed page is replaced by loading null data as HTML. The overlay is then
            // removed just as onPageFinished does, so an error does not leave the loading layout
            // up.
            loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
            loadingView.setVisibility(View.GONE);
            view.removeView(loadingView);
            if (loadingListener != null)
                loadingListener.onLoadError();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
            view.removeView(loadingView);
            // The flag is set only after the overlay is gone, so a true value means the content is
            // visible.
            pageFinished = true;
            if (loadingListener != null)
                loadingListener.onLoadFinish();
        }

    }

    /**
     * Both overrides pass straight to WebChromeClient, so progress and JS alerts get the default
     * handling.
     */
    public class SlideWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }
}

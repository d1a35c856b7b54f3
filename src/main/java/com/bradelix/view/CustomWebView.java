/*
 * Extends WebView to cover itself with a loading layout and report start, finish and error to an
 * optional listener. The constructor enables JavaScript; disables caching, DOM and database
 * storage, zoom and scroll bars; then installs the two nested clients. When a page finishes, the
 * view client removes the overlay and sets pageFinished. When an error occurs, it also replaces
 * the page with an empty document before removing the overlay. Touch handling swallows a press
 * that arrives within 300 ms of the previous one.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import com.bradelix.R;

public class CustomWebView extends WebView {

  private boolean pageFinished = false;
  private OnWebViewLoadingListener loadingListener;
  /**
   * Added as a child of this WebView. Once either client callback removes it, nothing here adds it
   * back, so later loads show no overlay.
   */
  private View loadingView;
  /**
   * Time of the last ACTION_DOWN in milliseconds; it starts at 0, so the first press always passes
   * through.
   */
  long lastTouchTime = 0;

  /**
   * pageFinished is set to true by onPageFinished; this setter allows it to be reset, for example
   * before a new load.
   */
  public void setPageFinished(boolean pageFinished) {
    this.pageFinished = pageFinished;
  }

  public void setOnWebViewLoadingListener(CustomWebView.OnWebViewLoadingListener loadingListener) {
    this.loadingListener = loadingListener;
  }

  @SuppressWarnings("deprecation")
  public CustomWebView(Context context, AttributeSet attrs) {
    super(context, attrs);

    //添加加载视图
    loadingView = LayoutInflater.from(context).inflate(R.layout.layout_page_loading_view, null);
    // WebView extends AbsoluteLayout, so these params place the overlay at (0, 0) at full size
    // over the page.
    loadingView.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
      .LayoutParams.MATCH_PARENT, 0, 0));
    addView(loadingView);
    WebSettings webSettings = this.getSettings();
    //关闭app缓存功能
    webSettings.setAppCacheEnabled(false);
    //设置是否支持JavaScript
    webSettings.setJavaScriptEnabled(true);
    // 设置默认的缩放密度
    webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
    // 是否支持缩放
    webSettings.setSupportZoom(false);
    // 是否显示网页缩放按钮
    webSettings.setDisplayZoomControls(false);
    // 是否使用内置缩放控件
    webSettings.setBuiltInZoomControls(false);
    // 是否开启 DOM storage API 功能
    webSettings.setDomStorageEnabled(false);
    // 是否开启 DataBase storage API 功能
    webSettings.setDatabaseEnabled(false);
    // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setDefaultTextEncodingName("UTF-8");//设置默认编码

    // 设置网页布局类型：
    //NARROW_COLUMNS  适应内容大小
    //NORMAL   普通
    //SINGLE_COLUMN 单列 适应屏幕的宽度
    //TEXT_AUTOSIZING 文本自动调整
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setUseWideViewPort(true);//缩放至屏幕的大小
    webSettings.setLoadWithOverviewMode(true);//如果页面包含viewport，将按照viewport标签的设置加载，如果不包含，加载单列布局

    //隐藏滚动条
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    setBackgroundColor(getResources().getColor(R.color.background_white_color));
    setWebViewClient(new MyWebViewClient());//通知加载开始、完成和出错
    setWebChromeClient(new MyWebChromeClient());//用于处理javaScript弹框
  }

  /**
   * Forwards page events to loadingListener, which stays null until setOnWebViewLoadingListener is
   * called, hence the null checks.
   */
  public class MyWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

      if (loadingListener != null) {
        loadingListener.onLoadStart();
      }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

      // Delegating to super keeps the default handling for every navigation.
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);

      // Replaces the failing page with an empty text/html document before the overlay is dropped
      // and the listener is told.
      loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
      loadingView.setVisibility(GONE);
      // view is this WebView, so removing from it detaches the overlay added in the constructor.
      view.removeView(loadingView);
      if (loadingListener != null) {
        loadingListener.onLoadError();
      }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

      loadingView.setVisibility(GONE);
      view.removeView(loadingView);
      pageFinished = true;

      if (loadingListener != null) {
        loadingListener.onLoadFinish();
      }

    }
  }

  /**
   * Both overrides only call through to the default behaviour.
   */
  public class MyWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

      return super.onJsAlert(view, url, message, result);
    }
  }

  /**
   * onLoadStart follows each onPageStarted, onLoadFinish follows onPageFinished, and onLoadError
   * follows onReceivedError.
   */
  public interface OnWebViewLoadingListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        long time = System.currentTimeMillis();
        System.out.println(time - lastTouchTime);
        // 两次按下间隔小于 300ms 时直接消费该事件
        if (time - lastTouchTime < 300) {
          lastTouchTime = time;
          return true;
        }
        lastTouchTime = time;
    }
    return super.onTouchEvent(ev);
  }
}

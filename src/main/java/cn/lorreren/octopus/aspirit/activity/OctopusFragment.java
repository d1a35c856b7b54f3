/*
 * Runs a crawl session inside a fragment: a WebView loads pages driven by PageController, while a
 * circular progress view and a growing list of step lines show how far it has got. onViewCreated
 * builds the views, registers a connectivity receiver, then hands the intent data to
 * PageController and starts it; the WebView client passes page start, finish and error events back
 * to PageController. A Runnable on the main Handler moves the progress according to the step that
 * setStep sets, and a final step leads to exit, which tears everything down and reports a result
 * code and stage to the SDK callback and the host. progressView doubles as the loop-running flag,
 * exited makes teardown happen once, and the static SdkState.state is 0 while running and 1 after
 * shutdown.
 */
package cn.lorreren.octopus.aspirit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.config.OctopusCallback;
import cn.lorreren.octopus.aspirit.config.OctopusSdk;
import cn.lorreren.octopus.aspirit.util.CrawlDataCache;
import cn.lorreren.octopus.aspirit.util.OctopusLogger;
import cn.lorreren.octopus.aspirit.util.SdkState;
import cn.lorreren.octopus.aspirit.net.OctopusIntentService;
import cn.lorreren.octopus.aspirit.view.CircleProgerssView;
import cn.lorreren.octopus.aspirit.view.LoadingDialog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OctopusFragment extends Fragment {

    /**
     * Host activity, cast in onAttach; stays null when the activity does not implement
     * OctopusListener, so every use is null-checked.
     */
    private OctopusListener listener;

    private WebView webView;

    private ScrollView progressLayout;

    private LinearLayout stepLayout;

    /**
     * Also acts as the progress loop flag: once set to null the Runnable does nothing, and exit
     * reads it to know whether the loop was still running.
     */
    private CircleProgerssView progressView;

    /**
     * Kept from onCreateView so addStep can inflate step rows later.
     */
    private LayoutInflater inflater;

    private PageController pageController;

    public LoadingDialog loadingDialog;

    /**
     * Single-thread executor created in initViews, so tasks passed to execute run one at a time in
     * order; shutdownExecutor stops it.
     */
    private ExecutorService executor;

    private ArrayList<View> stepViews;

    private int progress = 0;

    /**
     * Milliseconds between progress ticks: 1000 while step is below 5, switched to 10 once step
     * reaches 5.
     */
    private int delay = 1000;

    /**
     * Phase set through setStep: steps 1 to 4 slow the progress after step*20 percent, 5 runs it
     * to 100 and exits with 0, and 10 or above or -1 ends the run with that value as the result
     * code.
     */
    private int step = 1;

    /**
     * Set by the first exit or onDestroyView so that teardown runs at most once.
     */
    private boolean exited = false;

    /**
     * Passed unchanged to the SDK callback in exit.
     */
    private String stage;

    private String intentData;

    private Handler handler = new Handler();

    // Advances the circular progress; each step allows up to 20 percent, step 10 or -1 ends the run.
    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // Example at step 2: progress rises one point per second up to 41, then one point
            // every 2 seconds, and stops rising at 97 until the step changes.
            if (progressView != null) {
                progressView.setProgress(progress);
                // Nulling progressView first stops further ticks and keeps exit from adding the
                // final step line a second time; code is captured because step may change during
                // the 2 second wait.
                if (step >= 10 || step == -1) {
                    addStep(R.string.octopus_pregress_step10);
                    final int code = step;
                    progressView = null;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exit(code);
                        }
                    }, 2000);
                } else if (progress >= 100 && step == 5) {
                    addStep(R.string.octopus_pregress_step5);
                    exit(0);
                } else {
                    if (step < 5) {
                        if (progress <= 96) {
                            progress++;
                        }
                    } else {
                        delay = 10;
                        progress++;
                    }
                    // Going past the current step's share of 20 percent only slows the ticks to 2
                    // seconds; the loop keeps running until a terminal step.
                    if (progress > (step * 20)) {
                        handler.postDelayed(progressRunnable, 2000);
                    } else if (progress <= (step * 20)) {
                        handler.postDelayed(progressRunnable, delay);
                    }
                }
            }
        }
    };

    /**
     * Attached to the loading dialog: the first back press, not key repeats, goes to the host and
     * is consumed, so the dialog is not dismissed by back.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (listener != null)
                    listener.onBackPressed();
                return true;
            }
            return false;
        }
    };
    IntentFilter intentFilter;
    /**
     * Ends the session with code 10 on any connectivity change that leaves neither Wi-Fi nor
     * mobile data available.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null)
                return;
            boolean isOk = false;
            // Mobile data is checked only when Wi-Fi is not available, so either one keeps the
            // session running.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null)
                isOk = networkInfo.isAvailable();

            if (!isOk) {
                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null)
                    isOk = networkInfo.isAvailable();
            }
            if (!isOk) {
                exit(10);
            }
        }
    };

    /**
     * Host callbacks: onFinish comes at the end of exit, onTitleChanged from setTitle,
     * onBackPressed from the dialog key listener.
     */
    public interface OctopusListener {
        void onFinish();

        void onTitleChanged(String title);

        void onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            try {
                // A context that does not implement the interface throws ClassCastException here,
                // leaving listener null.
                listener = (OctopusListener) context;
            } catch (Exception e) {
                listener = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initViews because initViews ends by passing intent data to it and
        // starting it.
        pageController = new PageController(this);
        initViews(view);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes go to networkReceiver from here on; the receiver is unregistered in
        // onDestroyView().
        getActivity().registerReceiver(networkReceiver,intentFilter);
    }

    private void initViews(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setKeyListener(keyListener);
        webView = new WebView(getActivity());
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.webview_layout);
        layout.addView(webView);

        progressLayout = (ScrollView) view.findViewById(R.id.progress_layout);
        progressView = (CircleProgerssView) view.findViewById(R.id.progress_view);
        progressView.setProgress(0);
        stepLayout = (LinearLayout) view.findViewById(R.id.progress_step_layout);
        stepViews = new ArrayList<>();

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        // Cookies are cleared before the session starts; exit clears them again at the end.
        CookieManager.getInstance().removeAllCookie();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        OctopusWebViewClient client = new OctopusWebViewClient();
        webView.setWebViewClient(client);
        executor = Executors.newSingleThreadExecutor();
        SdkState.state = 0;
        exited = false;
        Bundle arguments = getArguments();
        // An argument that is present but empty shows an error, finishes the activity and returns
        // before PageController starts; with no argument, a null intentData is passed on.
        if (arguments != null && arguments.getString("octopus_intent_data") != null) {
            intentData = arguments.getString("octopus_intent_data");
            if (intentData == null || "".equals(intentData)) {
                showToast(getActivity(), getString(R.string.octopus_data_error));
                getActivity().finish();
                return;
            }
        }
        pageController.setIntentData(intentData);
        pageController.start(getContext());
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void setWebViewVisibility(int visibility) {
        if (webView != null)
            webView.setVisibility(visibility);
    }

    /**
     * The title is inserted into the octopus_webview_titel format string before it reaches the
     * host.
     */
    public void setTitle(String title) {
        if (listener != null)
            listener.onTitleChanged(String.format(getResources().getString(R.string.octopus_webview_titel), title));
    }

    /**
     * Registered under the JavaScript name "bridge"; pages can reach it because JavaScript is
     * enabled in initViews.
     */
    public void addJsBridge(PageController.JsBridge javaScriptManager) {
        if (javaScriptManager != null)
            webView.addJavascriptInterface(javaScriptManager, "bridge");
    }

    public View getWebView() {
        return webView;
    }

    public void blockNetworkImage() {
        if (webView != null)
            webView.getSettings().setBlockNetworkImage(true);
    }

    /**
     * Returns an empty string when there is no WebView.
     */
    public String getUserAgent() {
        return webView == null ? "" : webView.getSettings().getUserAgentString();
    }

    public void setUserAgent(String userAgent) {
        if (webView != null)
            webView.getSettings().setUserAgentString(userAgent);
    }

    public void loadUrl(String url) {
        if (webView != null && url != null && !"".equals(url))
            webView.loadUrl(url);
    }

    public void setProgressVisibility(int visible) {
        if (progressLayout != null)
            progressLayout.setVisibility(visible);
    }

    /**
     * -1 means the progress layout was never found.
     */
    public int getProgressVisibility() {
        return progressLayout != null ? progressLayout.getVisibility() : -1;
    }

    /**
     * The Thread is only used as a Runnable on the executor thread; tasks given after shutdown are
     * dropped without notice.
     */
    public void execute(Thread thread) {
        if (!executor.isShutdown())
            executor.execute(thread);
    }

    public void setProgress(int value) {
        if (progressView != null)
            progressView.setProgress(value);
    }

    /**
     * Only the view is set to 1; the progress field keeps its value, and the first tick redraws
     * from that field.
     */
    public void startProgress() {
        setProgress(1);
        step = 1;
        handler.post(progressRunnable);
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Each earlier step row is turned gray with a completed icon, and only then is the new row
     * appended, so just the newest step keeps the default style.
     */
    public void addStep(int strId) {
        for (int i = 0; i < stepViews.size(); i++) {
            TextView textView = (TextView) stepViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.octopus_font_gray));
            Drawable drawable = getResources().getDrawable(R.drawable.img_completed_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
        TextView item = (TextView) inflater.inflate(R.layout.item_txt, null);
        item.setText(strId);
        stepViews.add(item);
        stepLayout.addView(item);
    }

    /**
     * Marks the log stage with ",cancel" before ending with result code 50.
     */
    public void cancel() {
        LogInfoBean logInfo = CrawlDataCache.getInstance().getLogInfo();
        logInfo.stage = logInfo.stage + ",cancel";
        exit(50);
    }

    /**
     * shutdownNow also interrupts the task that is running, and SdkState.state becomes 1.
     */
    private void shutdownExecutor() {
        executor.shutdownNow();
        SdkState.state = 1;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Results used here include 0 for a completed run, 10 for lost network or a terminal step, 50
     * for cancel, and -1 when set through setStep. Any posted progress ticks do nothing afterwards
     * because progressView is null. The order is: release cookies, executor, controller, dialog
     * and WebView, then start OctopusIntentService, call the SDK callback, and finally tell the
     * host.
     */
    public void exit(int step) {
        if (exited)
            return;
        exited = true;
        boolean looping = progressView != null;
        progressView = null;
        // Any non-zero code also adds the final step line, unless the progress loop already added it.
        if (step != 0 && looping)
            addStep(R.string.octopus_pregress_step10);

        CookieManager.getInstance().removeAllCookie();
        shutdownExecutor();
        pageController.release();
        loadingDialog.close();
        SdkState.state = 1;
        webView.destroy();

        Intent intentService = new Intent(getActivity(), OctopusIntentService.class);
        getActivity().startService(intentService);
        OctopusCallback callback = OctopusSdk.getInstance().getCallback();
        if (callback != null) {
            callback.onCallback(step, stage);
        }
        if (listener != null)
            listener.onFinish();
        OctopusLogger.logError("Over---->");
    }

    /**
     * Passes page lifecycle events on to PageController; resource loads and URL overrides keep the
     * default WebView behaviour.
     */
    private class OctopusWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageController.onPageStarted(url);
            OctopusLogger.logError("onPageStarted:" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            pageController.onReceivedError(failingUrl, errorCode, description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels that load, and PageController is not told about it.
            handler.cancel();
            OctopusLogger.logError("onReceivedError:" + view.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            OctopusLogger.logError("shouldOverrideUrlLoading:" + url);
            // Returning the default result lets the WebView load the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            OctopusLogger.logError("onPageFinished:" + url);
            pageController.onPageFinished(url);
        }

    }

    /**
     * The receiver is always unregistered. When exit has not run, this tears down silently: it
     * removes pending ticks, but it starts no service, calls no callback and does not call
     * onFinish.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(networkReceiver);
        if (!exited) {
            exited = true;
            progressView = null;
            handler.removeCallbacksAndMessages(null);
            pageController.release();
            loadingDialog.close();
            shutdownExecutor();
            webView.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

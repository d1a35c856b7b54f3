package cn.lorreren.octopus.aspirit.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.net.OctopusIntentService;
import cn.lorreren.octopus.aspirit.util.CrawlDataCache;
import cn.lorreren.octopus.aspirit.util.OctopusLogger;
import cn.lorreren.octopus.aspirit.util.SdkState;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.FormBody;

/**
 * 控制一次采集：向 SDK 服务器创建任务，在 WebView 中打开渠道登录页，登录成功后依次加载待采集页面，
 * 页面内容经 JsBridge 存入 CrawlDataCache，采集结束后由 OctopusIntentService 上传
 */
public class PageController {

    private final OctopusFragment fragment;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    private String intentData;

    private String taskId;

    // 登录成功后跳转到的页面地址前缀
    private String successUrl;

    private List<String> crawlUrls;

    // 正在采集的页面，登录阶段为 null
    private String crawlingUrl;

    // release 之后到达的结果不再处理
    private boolean released;

    public PageController(OctopusFragment fragment) {
        this.fragment = fragment;
    }

    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }

    /**
     * 创建采集任务，服务器返回任务号、标题、登录页、登录成功页和待采集页面
     */
    public void start(Context context) {
        this.context = context;
        addLogStage("start");
        fragment.setProgressVisibility(View.GONE);
        fragment.loadingDialog.show();
        final FormBody.Builder form = new FormBody.Builder();
        if (intentData != null) {
            form.add("channel_code", intentData);
        }
        fragment.execute(new Thread() {
            @Override
            public void run() {
                final JSONObject result = OctopusIntentService.post("task/create", form);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onTaskCreated(result);
                    }
                });
            }
        });
    }

    private void onTaskCreated(JSONObject result) {
        if (released) {
            return;
        }
        fragment.loadingDialog.close();
        if (result == null) {
            fail("create");
            return;
        }
        taskId = result.getString("task_id");
        successUrl = result.getString("success_url");
        crawlUrls = JSON.parseArray(result.getString("crawl_urls"), String.class);
        fragment.setStage(taskId);
        fragment.setTitle(result.getString("title"));
        fragment.addJsBridge(new JsBridge());
        fragment.loadUrl(result.getString("login_url"));
    }

    public void onPageStarted(String url) {
        if (crawlingUrl == null && !released) {
            fragment.loadingDialog.show();
        }
    }

    public void onPageFinished(String url) {
        if (released) {
            return;
        }
        if (crawlingUrl == null) {
            fragment.loadingDialog.close();
            if (successUrl != null && url.startsWith(successUrl)) {
                // 登录成功：隐藏 WebView，显示进度，开始采集
                addLogStage("login");
                fragment.setWebViewVisibility(View.GONE);
                fragment.setProgressVisibility(View.VISIBLE);
                fragment.blockNetworkImage();
                fragment.startProgress();
                fragment.setStep(2);
                loadNextPage();
            }
        } else {
            // 页面加载完成后由 JsBridge 交回页面内容
            fragment.loadUrl("javascript:window.bridge.onPageContent(document.documentElement.outerHTML)");
        }
    }

    public void onReceivedError(String failingUrl, int errorCode, String description) {
        OctopusLogger.logError("onReceivedError:" + failingUrl + " " + errorCode + " " + description);
        if (!released) {
            fail("error" + errorCode);
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 依次加载待采集页面；全部采集完成后步骤置为 5，进度走满后以 0 结束
     */
    private void loadNextPage() {
        if (SdkState.counter < crawlUrls.size()) {
            fragment.setStep(3);
            crawlingUrl = crawlUrls.get(SdkState.counter);
            fragment.loadUrl(crawlingUrl);
        } else {
            addLogStage("crawled");
            fragment.setStep(5);
        }
    }

    /**
     * 出错时显示进度并把步骤置为 -1，由进度循环以 -1 结束
     */
    private void fail(String stage) {
        addLogStage(stage);
        fragment.showToast(context, context.getString(R.string.octopus_data_error));
        fragment.setWebViewVisibility(View.GONE);
        if (fragment.getProgressVisibility() != View.VISIBLE) {
            fragment.setProgressVisibility(View.VISIBLE);
            fragment.startProgress();
        }
        fragment.setStep(-1);
    }

    private void addLogStage(String stage) {
        LogInfoBean logInfo = CrawlDataCache.getInstance().getLogInfo();
        logInfo.stage = logInfo.stage == null ? stage : logInfo.stage + "," + stage;
    }

    /**
     * 页面中的 JavaScript 以 bridge 调用，交回采集页面的内容
     */
    public class JsBridge {

        @JavascriptInterface
        public void onPageContent(final String content) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CrawledInfoBean crawledInfoBean = new CrawledInfoBean();
                    crawledInfoBean.task_id = taskId;
                    crawledInfoBean.url = crawlingUrl;
                    crawledInfoBean.content = content;
                    CrawlDataCache.getInstance().addCrawledInfo(crawledInfoBean);
                    SdkState.counter++;
                    loadNextPage();
                }
            });
        }
    }
}

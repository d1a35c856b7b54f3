package cn.lorreren.octopus.aspirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.lorreren.octopus.aspirit.activity.OctopusFragment;
import cn.lorreren.octopus.aspirit.activity.OctopusMainActivity;
import cn.lorreren.octopus.aspirit.activity.PageController;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.config.OctopusCallback;
import cn.lorreren.octopus.aspirit.config.OctopusSdk;
import cn.lorreren.octopus.aspirit.net.OctopusIntentService;
import cn.lorreren.octopus.aspirit.util.CrawlDataCache;

import com.alibaba.fastjson.JSONObject;
import com.bradelix.backend.BackendServer;
import com.bradelix.backend.Handler;
import com.bradelix.backend.Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Starts the SDK as CreditPromoteAmountActivity does (channel "005003" and a callback), with the SDK's
 * server answered by the backend stand-in, and follows the run through OctopusMainActivity to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class OctopusSdkTest {

    private static final String LOGIN_URL = "https://login.shop.example/login";
    private static final String HOME_URL = "https://login.shop.example/home";
    private static final String ORDERS_URL = "https://login.shop.example/orders";

    private BackendServer server;
    private Activity caller;
    private Map<String, String> taskForm;
    private Integer code;
    private String result;

    private final OctopusCallback callback = new OctopusCallback() {
        @Override
        public void onCallback(int code, String result) {
            OctopusSdkTest.this.code = code;
            OctopusSdkTest.this.result = result;
        }
    };

    @Before
    public void setUp() {
        server = BackendServer.start();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        CrawlDataCache.getInstance().pollCrawledInfo(-1);
    }

    @After
    public void tearDown() {
        server.shutdown();
        OctopusSdk.getInstance().setPartnerInfo(null, null);
    }

    private void answerTask() {
        server.route("/task/create", new Handler() {
            @Override
            public String handle(Req r) {
                taskForm = r.form();
                JSONObject task = new JSONObject();
                task.put("code", "0");
                task.put("task_id", "T1");
                task.put("title", "淘宝");
                task.put("login_url", LOGIN_URL);
                task.put("success_url", HOME_URL);
                task.put("crawl_urls", Arrays.asList(ORDERS_URL));
                return task.toJSONString();
            }
        });
    }

    /** Starts the SDK with partner info set and opens the activity it asks for. */
    private OctopusMainActivity startSdk() {
        OctopusSdk.getInstance().setPartnerInfo("partner-test", "key-test");
        OctopusSdk.getInstance().start(caller, "005003", callback);
        assertEquals(OctopusIntentService.class.getName(),
                shadowOf(caller).getNextStartedService().getComponent().getClassName());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(OctopusMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("005003", intent.getStringExtra("octopus_intent_data"));
        return Robolectric.buildActivity(OctopusMainActivity.class, intent).setup().get();
    }

    private static OctopusFragment fragmentOf(OctopusMainActivity activity) {
        return (OctopusFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.widget_frame);
    }

    /** Runs the main looper until the web view has loaded that url (the task answer comes on another thread). */
    private static void awaitLoaded(WebView webView, String url) throws InterruptedException {
        for (int i = 0; i < 500 && !url.equals(shadowOf(webView).getLastLoadedUrl()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theAppsCallWithoutPartnerInfoIsRefused() {
        OctopusSdk.getInstance().start(caller, "005003", callback);

        assertEquals(caller.getString(R.string.octopus_partnercode_emp), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertNull(shadowOf(caller).getNextStartedService());
    }

    @Test
    public void aCrawlRunEndsWithTheTaskIdInTheCallback() throws Exception {
        answerTask();
        OctopusMainActivity activity = startSdk();
        OctopusFragment fragment = fragmentOf(activity);
        assertEquals("005003", fragment.getArguments().getString("octopus_intent_data"));
        WebView webView = (WebView) fragment.getWebView();

        awaitLoaded(webView, LOGIN_URL);
        assertEquals("005003", taskForm.get("channel_code"));
        assertEquals("partner-test", taskForm.get("partner_code"));
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.widget_frame).getParent();
        assertEquals("淘宝授权", ((Toolbar) root.getChildAt(0)).getTitle().toString());

        // the login page leads to the home page: the listed page is crawled through the bridge
        shadowOf(webView).getWebViewClient().onPageFinished(webView, HOME_URL);
        assertEquals(ORDERS_URL, shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, ORDERS_URL);
        ((PageController.JsBridge) shadowOf(webView).getJavascriptInterface("bridge")).onPageContent("<html>orders</html>");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(Integer.valueOf(0), code);
        assertEquals("T1", result);
        assertTrue(activity.isFinishing());
        assertEquals(OctopusIntentService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ArrayList<CrawledInfoBean> crawled = CrawlDataCache.getInstance().pollCrawledInfo(-1);
        assertEquals(1, crawled.size());
        assertEquals("T1", crawled.get(0).task_id);
        assertEquals(ORDERS_URL, crawled.get(0).url);
        assertEquals("<html>orders</html>", crawled.get(0).content);
    }

    @Test
    public void backDuringLoginCancelsWithCode50() throws Exception {
        answerTask();
        OctopusMainActivity activity = startSdk();
        awaitLoaded((WebView) fragmentOf(activity).getWebView(), LOGIN_URL);

        activity.onBackPressed();

        assertEquals(Integer.valueOf(50), code);
        assertEquals("T1", result);
        assertTrue(activity.isFinishing());
        assertTrue(CrawlDataCache.getInstance().getLogInfo().stage.endsWith(",cancel"));
    }

    @Test
    public void aServerRefusalEndsTheRunWithMinusOne() throws Exception {
        server.route("/task/create", new Handler() {
            @Override
            public String handle(Req r) {
                return "{\"code\":\"1\",\"message\":\"refused\"}";
            }
        });
        OctopusMainActivity activity = startSdk();
        OctopusFragment fragment = fragmentOf(activity);
        assertNotNull(fragment);

        for (int i = 0; i < 500 && code == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(Integer.valueOf(-1), code);
        assertEquals(activity.getString(R.string.octopus_data_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

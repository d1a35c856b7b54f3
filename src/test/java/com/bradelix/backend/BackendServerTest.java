package com.bradelix.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's own requests (HttpUtils with ApiParams, to the hosts the screens name) to the
 * backend stand-in through the proxy settings it makes at start, and one HTTPS request through its
 * CONNECT tunnel.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnswersTheUserWithItsKey() throws Exception {
        Call wrong = post("http://api.example/a/app/login", new ApiParams(context).buildLogin("13800000000", "00000000000000000000000000000000"));
        assertTrue(wrong.failed);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        Call right = post("http://api.example/a/app/login", new ApiParams(context).buildLogin("13800000000", "e10adc3949ba59abbe56e057f20f883e"));
        assertFalse(right.failed);
        assertTrue(JSON.parseObject(right.result).getString("key").contains("@"));
    }

    /**
     * RegActivity posts to https://api.campus.example; here the same host over http, because HttpUtils'
     * one client may have been built by an earlier test before the stand-in's trust store existed.
     */
    @Test
    public void aRegisteredPhoneIsRefusedTheSecondTime() throws Exception {
        assertFalse(post("http://backend.example/a/app/registSMSgenerate", new ApiParams(context).buildPhone("13911112222")).failed);
        String code = server.smsCode("13911112222");
        Map<String, String> params = new ApiParams(context).buildRegister("13911112222", code, "abc12345", "");

        assertFalse(post("http://api.campus.example/a/app/regist", params).failed);
        assertTrue(post("http://api.campus.example/a/app/regist", params).failed);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpsGoesThroughTheTunnelUnderTheGeneratedCertificate() throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.campus.example/a/api/5.0/area/list")
                .post(new FormBody.Builder().build()).build()).execute();

        assertEquals("CN=backend stand-in", ((X509Certificate) response.handshake().peerCertificates().get(0)).getSubjectDN().getName());
        assertEquals(2, JSON.parseObject(response.body().string()).getJSONArray("result").size());
    }

    @Test
    public void keywordSearchFiltersTheCatalogue() throws Exception {
        Call call = post("http://api.server.example/a/api/4.0/product/keywords", new ApiParams(context).buildProductSearch("曲奇", 1, "0", "0"));

        JSONArray items = JSON.parseObject(call.result).getJSONArray("result");
        assertEquals(1, items.size());
        assertEquals("p3", items.getJSONObject(0).getJSONObject("ly4Spxx").getString("id"));
    }

    private Call post(String url, Map<String, String> params) throws InterruptedException {
        Call call = new Call();
        HttpUtils.requestNoDialog(context, url, params, call, 1);
        long deadline = System.currentTimeMillis() + 10000;
        while (!call.done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer within 10 s from " + url, call.done);
        return call;
    }

    private static class Call implements HttpCallback {
        volatile boolean done;
        boolean failed;
        String result;

        @Override
        public void onResponse(String result, int requestCode) {
            this.result = result;
            done = true;
        }

        @Override
        public void onFailure(Request request, IOException e, int requestCode) {
            failed = true;
            done = true;
        }
    }
}

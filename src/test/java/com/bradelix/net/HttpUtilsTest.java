package com.bradelix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Sends requests through HttpUtils to a MockWebServer on this machine and checks what reaches the
 * HttpCallback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void postsTheFormAndDeliversTheBodyToOnResponse() throws Exception {
        String body = "{\"result\":{\"flag\":\"0\"}}";
        server.enqueue(new MockResponse().setBody(body));
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        RecordingCallback callback = new RecordingCallback();

        HttpUtils.requestNoDialog(context, server.url("/a/app/login").toString(), params, callback, 7);
        callback.await();

        assertFalse(callback.failed);
        assertEquals(body, callback.result);
        assertEquals(7, callback.requestCode);
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("phone=13800000000", recorded.getBody().readUtf8());
    }

    @Test
    public void errBodyIsToastedAndReachesOnFailureWithTheRequestId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"err\":{\"errMessage\":\"密码错误\"}}"));
        RecordingCallback callback = new RecordingCallback();

        HttpUtils.requestNoDialog(context, server.url("/a/app/login").toString(), null, callback, 8);
        callback.await();

        assertTrue(callback.failed);
        assertNull(callback.request);
        assertNull(callback.error);
        assertEquals(8, callback.requestCode);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void non200StatusReachesOnFailureWithMinusTwo() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"result\":\"x\"}"));
        RecordingCallback callback = new RecordingCallback();

        HttpUtils.requestNoDialog(context, server.url("/a/app/login").toString(), null, callback, 9);
        callback.await();

        assertTrue(callback.failed);
        assertEquals(-2, callback.requestCode);
    }

    private static class RecordingCallback implements HttpCallback {
        volatile boolean done;
        boolean failed;
        String result;
        Request request;
        IOException error;
        int requestCode;

        @Override
        public void onResponse(String result, int requestCode) {
            this.result = result;
            this.requestCode = requestCode;
            done = true;
        }

        @Override
        public void onFailure(Request request, IOException e, int requestCode) {
            this.failed = true;
            this.request = request;
            this.error = e;
            this.requestCode = requestCode;
            done = true;
        }

        /**
         * The okhttp thread posts the result to the main looper, which runs it on idle().
         */
        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no callback within 10 s", done);
        }
    }
}

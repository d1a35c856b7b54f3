package com.bradelix.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.SharedUtils;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.Request;

/**
 * Drives the stand-in's cart, credit and repayment rules with the app's own requests (OKHttpUtils with
 * RequestParams for the legacy cart, HttpUtils with ApiParams for the rest) to the URLs the screens name.
 */
@RunWith(RobolectricTestRunner.class)
public class Part2RoutesTest {
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        // the seeded account, logged in on the old school picker's store (legacy) and the new area (ApiParams)
        SharedUtils.getInstance(context).putString("loginMemberid", "1001");
        SharedUtils.getInstance(context).putString("schoolStoreid", "101");
        PreferenceHelper.getInstance(context).putString("loginMemberid", "1001");
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /** ShopFragment's add and list, then EnterOrderActivity's submit for pick-up at the store. */
    @Test
    public void anOrderMadeFromTheCartEmptiesIt() throws Exception {
        RequestParams params = new RequestParams(context);
        legacy("https://shop-api.example/a/app/addCartItem", params.getAddShoppingParams("p3", "k7", "1"));
        JSONArray cart = JSON.parseObject(legacy("http://shop-api.example/a/app/queryCartList", params.getCarListParams())).getJSONArray("result");
        assertEquals(1, cart.size());

        String order = legacy("https://api.shop.example/a/app/submitCartItems", params.getSubmitOrderParams("",
                cart.getJSONObject(0).getString("id"), "1", "0", "", null, "", null, null, false));

        assertEquals(1, JSON.parseObject(order).getJSONObject("result").getIntValue("orderStat"));
        assertTrue(JSON.parseObject(legacy("http://shop-api.example/a/app/queryCartList", params.getCarListParams())).getJSONArray("result").isEmpty());
    }

    /** CreditSchoolRollActivity's photo upload, read back as the hub (CreditPromoteAmountActivity) reads it. */
    @Test
    public void aCreditStepsUploadSetsItsStatusFlag() throws Exception {
        String memberId = server.store.addUser("13900001111", "e10adc3949ba59abbe56e057f20f883e").getJSONObject("memberInfo").getString("id");
        PreferenceHelper.getInstance(context).putString("loginMemberid", memberId);
        String hub = "http://api.lending.example:8080/qgxinyong/f/app/5_0/accessTsed";
        assertEquals("1", result(post(hub, new ApiParams(context).buildUuidCommit())).getString("xxw"));
        File photo = File.createTempFile("roll", ".png");
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg=="));

        Call upload = new Call();
        HttpUtils.requestWithDialogMessage(context, "http://api.example:8080/qgxinyong/f/app/xy20SavePic",
                new ApiParams(context).buildFieldName("6"), upload, photo.getPath(), false, 1);
        upload.await();

        assertFalse(upload.failed);
        assertEquals("0", result(post(hub, new ApiParams(context).buildUuidCommit())).getString("xxw"));
    }

    /** A cash advance's bill repaid the way RepaymentManageFragment and RepaymentActivity do, paid by the provider's notice. */
    @Test
    public void aRepaymentLowersTheBill() throws Exception {
        ApiParams api = new ApiParams(context);
        String billId = result(post("http://api.lender.example:8080/credit/f/app/5_0/yzgzConsume50",
                api.buildRateTrade("600", "r3", "招商银行", "6225880000000000", "1"))).getString("xfBillId");
        String info = "http://credit.service.example:8080/credit/f/app/xy20CreditInfo2";
        double before = result(post(info, api.buildUserId())).getDoubleValue("allRepay");
        String money = result(post("http://api.example:8080/qgxinyong/f/app/4_0/repayMoney40", api.buildXfBill(billId))).getString("repayMoney");
        String hkBillId = result(post("http://credit.example:8080/qgxinyong/f/app/4_0/toRepay40", api.buildRepay(billId, money, ""))).getString("hkBillId");
        String payOrderId = result(post("http://pay.example/a/app/QGRepayOrderGenerate", api.buildQgRepayment(hkBillId, money))).getString("id");

        assertEquals(before, result(post(info, api.buildUserId())).getDoubleValue("allRepay"), 0.001);
        assertTrue(Part2Routes.markPaid(server, payOrderId));

        assertEquals(before - Double.parseDouble(money), result(post(info, api.buildUserId())).getDoubleValue("allRepay"), 0.001);
    }

    private static JSONObject result(String body) {
        return JSON.parseObject(body).getJSONObject("result");
    }

    private String post(String url, java.util.Map<String, String> params) throws InterruptedException {
        Call call = new Call();
        HttpUtils.requestNoDialog(context, url, params, call, 1);
        call.await();
        assertFalse("refused: " + url, call.failed);
        return call.body;
    }

    private String legacy(String url, java.util.Map<String, String> params) throws InterruptedException {
        Call call = new Call();
        OKHttpUtils.postAsync(context, url, params, call, 1);
        call.await();
        assertFalse("refused: " + url, call.failed);
        return call.body;
    }

    private static class Call implements HttpCallback, ResultCallBack {
        volatile boolean done;
        boolean failed;
        String body;

        @Override
        public void onResponse(String result, int requestCode) {
            body = result;
            done = true;
        }

        @Override
        public void onSuccess(String result, int tag) {
            onResponse(result, tag);
        }

        @Override
        public void onFailure(Request request, IOException e, int requestCode) {
            failed = true;
            done = true;
        }

        /** The okhttp thread posts the answer to the main looper, which runs it on idle(). */
        void await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer within 10 s", done);
        }
    }
}

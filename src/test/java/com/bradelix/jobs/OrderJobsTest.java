package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.address.AddressManagerActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.activity.order.MyOrderDetailActivity;
import com.bradelix.activity.order.MyOrderTrackActivity;
import com.bradelix.activity.product.ConfirmOrderActivity;
import com.bradelix.activity.product.ProductDetailActivity;
import com.bradelix.activity.product.ProductPayActivity;
import com.bradelix.activity.setting.MyOrderEvaluateActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.fragment.main.MyFragment;
import com.bradelix.model.AddressModel;
import com.bradelix.view.OrderSubmitConfirmDialog;
import com.bradelix.view.RemarkDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * Buying (a product page's 立即购买, the order confirmation, signing, paying) and my orders (the Me tab's
 * order rows, the order list, detail and tracking), through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /** A delivery address of the user's, as AddressAdd would have saved it. */
    private void address() {
        JSONObject a = new JSONObject();
        a.put("id", "addr1");
        a.put("lyHyxxId", "1001");
        a.put("recvrName", "张三");
        a.put("phoneNo", "13800000001");
        a.put("spAddr", "北区宿舍5号楼");
        a.put("addr", "北区宿舍5号楼");
        a.put("lyXqxxId", "11");
        a.put("areaId", "11");
        a.put("isDefault", "1");
        server.store.data.getJSONArray("addresses").add(a);
    }

    /** The order the test placed: the stand-in adds it after the seeded ones. */
    private JSONObject placed() {
        JSONArray orders = server.store.data.getJSONArray("orders");
        return orders.getJSONObject(orders.size() - 1);
    }

    /** Taps the shown text's control. */
    private static void click(Activity screen, String text) {
        Screens.clickText(screen.getWindow().getDecorView(), text);
    }

    /** Logged in, the product page as a product-list row opens it, then 立即购买: the order confirmation it starts. */
    private ConfirmOrderActivity buyNow(String productId, String skuId) throws Exception {
        Screens.logIn(server, "13800000000");
        address();
        ProductDetailActivity product = Screens.open(ProductDetailActivity.class,
                new Intent().putExtra("productId", productId).putExtra("productSkId", skuId));
        Screens.settle(product);
        click(product, product.getString(R.string.btn_now_buy));
        Intent confirm = Screens.settle(product);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmOrderActivity order = Screens.open(ConfirmOrderActivity.class, confirm);
        Screens.settle(order);
        return order;
    }

    /** Opens the address list to pick one and hands back what the list returns for the user's address (its row is the address job's). */
    private void pickAddress(Activity order) throws Exception {
        click(order, order.getString(R.string.text_select_shipping_address));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        AddressModel mine = JSON.parseObject(server.store.data.getJSONArray("addresses").getJSONObject(0).toJSONString(), AddressModel.class);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent(pick).putExtra("serializableItem", mine));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The earphones (instalments allowed) bought on the longest plan with a remark; returns the screen the order opens. */
    private Intent buyOnInstalments() throws Exception {
        ConfirmOrderActivity order = buyNow("p2", "k5");
        String shown = Screens.texts(order);
        assertTrue(shown.contains("无线蓝牙耳机") && shown.contains("12期（分12个月还）") && shown.contains("零首付"));
        pickAddress(order);
        assertTrue(Screens.texts(order).contains("张三"));
        Screens.tap(order.findViewById(R.id.tv_remark));
        Dialog remark = Screens.shownDialog(RemarkDialog.class);
        ((TextView) remark.findViewById(R.id.et_remark)).setText("请放门卫");
        Screens.tap(remark.findViewById(R.id.btn_sure));
        click(order, order.getString(R.string.btn_text_submit_order));
        Screens.tap(Screens.shownDialog(OrderSubmitConfirmDialog.class).findViewById(R.id.btn_submit_confirm));
        return Screens.settle(order);
    }

    /** Zero down payment on instalments: the order is placed on credit and its contract is to be signed. */
    @Test
    public void buyOnInstalmentsLeadsToContract() throws Exception {
        Intent contract = buyOnInstalments();

        assertEquals(ProductContractActivity.class.getName(), contract.getComponent().getClassName());
        JSONObject placed = placed();
        assertEquals(placed.getString("id"), contract.getStringExtra("orderId"));
        assertEquals(placed.getString("contractId"), contract.getStringExtra("contractId"));
        assertEquals("请放门卫", placed.getString("remarks"));
        assertEquals("1", placed.getJSONObject("paymentInfo").getString("isCredit"));
    }

    /** Rule: without a picked address the order isn't sent. */
    @Test
    public void confirmOrderNeedsAddress() throws Exception {
        ConfirmOrderActivity order = buyNow("p3", "k7");
        int seeded = server.store.data.getJSONArray("orders").size();
        click(order, order.getString(R.string.btn_text_submit_order));

        assertEquals(order.getString(R.string.text_select_shipping_address), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(order));
        assertEquals(seeded, server.store.data.getJSONArray("orders").size());
    }

    /** Signing can't be confirmed (no e-signing service), so the user is asked to sign again, or goes to the orders. */
    @Test
    public void signContractUnconfirmed() throws Exception {
        ProductContractActivity contract = Screens.open(ProductContractActivity.class, buyOnInstalments());
        click(contract, contract.getString(R.string.btn_sure));
        Screens.settle(contract);
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(again).contains(contract.getString(R.string.text_credit_sign_contract_again)));
        Screens.clickText(again, contract.getString(R.string.btn_cancel));
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(contract.isFinishing());
    }

    /** The cookies (no instalments) bought in full with a picked address; returns the pay screen the order opens. */
    private Intent buyInFull() throws Exception {
        ConfirmOrderActivity order = buyNow("p3", "k7");
        pickAddress(order);
        click(order, order.getString(R.string.btn_text_submit_order));
        Intent pay = Screens.settle(order);
        assertEquals(ProductPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** Paying in full with Alipay makes the pre-order request; no provider pays it, so the order stays unpaid. */
    @Test
    public void payOrderWithAlipayStaysUnpaid() throws Exception {
        Intent payIntent = buyInFull();
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.eg.android.AlipayGphone";
        installed.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(alipay, installed);
        ProductPayActivity pay = Screens.open(ProductPayActivity.class, payIntent);
        Screens.settle(pay);
        assertTrue(Screens.texts(pay).contains("¥12.50"));
        click(pay, "支付宝支付");
        assertNull(Screens.settle(pay));
        // the pre-order went to the Alipay SDK, whose gateway can't be had: it answers busy
        for (int i = 0; i < 120 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(pay.getString(R.string.toast_pay_system_is_busy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        JSONObject placed = placed();
        assertEquals(1, placed.getIntValue("orderStat"));
        assertEquals("", placed.getJSONObject("paymentInfo").getString("payTime"));
    }

    /** The Me tab's 待付款 lists the unpaid order; its detail shows what was bought and where to; the row leads to its tracking. */
    @Test
    public void myOrdersListDetailAndTracking() throws Exception {
        String orderId = buyInFull().getStringExtra("orderId");
        MainActivity main = Screens.open(MainActivity.class, new Intent().putExtra("currentPager", 3));
        Screens.settle(main);
        MyFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof MyFragment ? (MyFragment) f : me;
        }
        Screens.tap(me.getView().findViewById(R.id.tv_dfk));
        Intent unpaid = Screens.settle(main);
        assertEquals(1, unpaid.getIntExtra("typeFlag", -1));
        MyOrderActivity orders = Screens.open(MyOrderActivity.class, unpaid);
        Screens.settle(orders);
        assertTrue(Screens.texts(orders).contains("黄油曲奇饼干"));
        click(orders, orders.getString(R.string.btn_text_view_detail));
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(orderId, detailIntent.getStringExtra("orderId"));

        MyOrderDetailActivity detail = Screens.open(MyOrderDetailActivity.class, detailIntent);
        Screens.settle(detail);
        String shown = Screens.texts(detail);
        assertTrue(shown.contains("黄油曲奇饼干") && shown.contains("收货人：张三")
                && shown.contains(detail.getString(R.string.btn_text_go_payment)));
        click(orders, orders.getString(R.string.btn_text_track_order));
        Intent track = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(orderId, track.getStringExtra("orderId"));
    }

    /** Opening an order notification shows that order's tracking. */
    @Test
    public void pushNotificationOpensOrderTracking() throws Exception {
        String orderId = buyInFull().getStringExtra("orderId");
        String code = placed().getString("orderCode");
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.bradelix").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"0\",\"orderid\":\"" + orderId + "\",\"ordercode\":\"" + code + "\"}");
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        Intent trackIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderTrackActivity.class.getName(), trackIntent.getComponent().getClassName());

        MyOrderTrackActivity track = Screens.open(MyOrderTrackActivity.class, trackIntent);
        Screens.settle(track);
        String shown = Screens.texts(track);
        assertTrue(shown.contains("订单号：" + code) && shown.contains("订单已提交"));

        // a notification for another order while the tracking is on top: its number heads the tracks
        String otherId = buyInFull().getStringExtra("orderId");
        String otherCode = placed().getString("orderCode");
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = track.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        app.sendBroadcast(opened.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"0\",\"orderid\":\""
                + otherId + "\",\"ordercode\":\"" + otherCode + "\"}"));
        Screens.settle(track);
        assertTrue(Screens.texts(track).contains("订单号：" + otherCode));
    }

    /** Rating (a screen no built screen opens), its rule: a product rated with one star is saved as a bad comment. */
    @Test
    public void rateOrderOneStarIsBadComment() throws Exception {
        String orderId = buyInFull().getStringExtra("orderId");
        placed().put("orderStat", 4);
        MyOrderEvaluateActivity rate = Screens.open(MyOrderEvaluateActivity.class, new Intent().putExtra("orderId", orderId));
        Screens.settle(rate);
        View stars = rate.findViewById(R.id.llay_product_evaluate).findViewById(R.id.ratingbar);
        assertTrue(stars.isShown());
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.tap(rate.findViewById(R.id.btn_submit_evaluate));
        Screens.settle(rate);

        JSONArray comments = server.store.data.getJSONArray("comments");
        assertEquals("0", comments.getJSONObject(comments.size() - 1).getString("estmtMark"));
    }
}

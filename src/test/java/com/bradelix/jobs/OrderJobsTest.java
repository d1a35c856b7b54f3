package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.address.AddressManagerActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.activity.order.MyOrderDetailActivity;
import com.bradelix.activity.order.MyOrderTrackActivity;
import com.bradelix.activity.pay.EnterOrderActivity;
import com.bradelix.activity.pay.PayBarActivity;
import com.bradelix.activity.product.ConfirmOrderActivity;
import com.bradelix.activity.product.ProductPayActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.backend.Part2Routes;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.model.ShopModel;
import com.bradelix.view.OrderEvaluateView;
import com.bradelix.view.OrderSubmitConfirmDialog;
import com.bradelix.view.RemarkDialog;
import com.mylhyl.crlayout.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Jobs 22-29 (section a, C): confirming, signing, paying, listing, rating and tracking shop orders,
 * through the app's own screens against the backend stand-in.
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

    /** The intent ProductDetailActivity's buy-now button puts for SKU k5 (earphones, 199 / credit 259). */
    private Intent buyEarphones(String creditStageFlag) {
        ProductListItemModel item = new ProductListItemModel();
        item.id = "k5";
        item.productTitle = "无线蓝牙耳机";
        item.skuSxzd4Names = "黑色";
        item.unitPrice = 199;
        item.costPrice = 259;
        return new Intent(app, ConfirmOrderActivity.class).putExtra("productPrice", "199.00")
                .putExtra("creditStageCode", "FQ01").putExtra("creditStageFlag", creditStageFlag)
                .putExtra("serializableItem", item);
    }

    /** Picks the first address on AddressManager (request 0x10), handing its result back to the order screen. */
    private void pickAddress(Activity order) throws Exception {
        Screens.tap(order.findViewById(R.id.rlay_address_empty));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressManagerActivity.class.getName(), pick.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        Screens.settle(manager);
        ListView list = ((SwipeRefreshListView) manager.findViewById(R.id.refresh_listview)).getScrollView();
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.rl_address_bg).performClick();
        assertTrue(manager.isFinishing());
        shadowOf(order).receiveResult(pick, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
    }

    /** ConfirmOrder as ProductDetail opens it, on instalments with a remark and a picked address; returns the next screen. */
    private Intent confirmOnCredit() throws Exception {
        Screens.logIn(server, "13800000000");
        address();
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, buyEarphones("1")).setup().get();
        Screens.settle(order);
        pickAddress(order);
        Screens.tap(order.findViewById(R.id.tv_remark));
        Dialog remark = Screens.shownDialog(RemarkDialog.class);
        ((TextView) remark.findViewById(R.id.et_remark)).setText("请放门卫");
        remark.findViewById(R.id.btn_sure).performClick();
        assertTrue(Screens.texts(order).contains("张三"));
        Screens.tap(order.findViewById(R.id.cb_checkbox));
        Screens.tap(order.findViewById(R.id.btn_confirm));
        Screens.shownDialog(OrderSubmitConfirmDialog.class).findViewById(R.id.btn_submit_confirm).performClick();
        return Screens.settle(order);
    }

    /** Job 22: zero down payment on instalments: the order is placed on credit and its contract is to be signed. */
    @Test
    public void confirmOrderOnInstalments() throws Exception {
        Intent contract = confirmOnCredit();

        assertNotNull(contract);
        assertEquals(ProductContractActivity.class.getName(), contract.getComponent().getClassName());
        JSONObject placed = server.store.data.getJSONArray("orders").getJSONObject(0);
        assertEquals(placed.getString("id"), contract.getStringExtra("orderId"));
        assertEquals(placed.getString("billId"), contract.getStringExtra("billId"));
        assertEquals(placed.getString("contractId"), contract.getStringExtra("contractId"));
        assertEquals("请放门卫", placed.getString("remarks"));
        assertEquals("1", placed.getJSONObject("paymentInfo").getString("isCredit"));
        assertEquals(1, placed.getIntValue("orderStat"));
    }

    /** Job 22's rule: without a picked address the order isn't sent. */
    @Test
    public void confirmOrderNeedsAddress() throws Exception {
        Screens.logIn(server, "13800000000");
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, buyEarphones("0")).setup().get();
        Screens.settle(order);
        Screens.tap(order.findViewById(R.id.btn_confirm));

        assertEquals(order.getString(R.string.text_select_shipping_address), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.settle(order));
        assertTrue(server.store.data.getJSONArray("orders").isEmpty());
    }

    /** Job 23: signing can't be confirmed (no e-signing service), so the user is asked to sign again, or goes to the orders. */
    @Test
    public void signContractUnconfirmed() throws Exception {
        ProductContractActivity contract = Robolectric.buildActivity(ProductContractActivity.class, confirmOnCredit()).setup().get();
        Screens.tap(contract.findViewById(R.id.tv_sure));
        Screens.settle(contract);
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(again).contains(contract.getString(R.string.text_credit_sign_contract_again)));
        Screens.clickText(again, contract.getString(R.string.btn_cancel));
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("swipeFlag", 0));
        assertTrue(contract.isFinishing());
    }

    /** ConfirmOrder for full payment (no instalments) with a picked address; returns the pay screen it opens. */
    private Intent confirmFullPayment() throws Exception {
        Screens.logIn(server, "13800000000");
        address();
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, buyEarphones("0")).setup().get();
        Screens.settle(order);
        pickAddress(order);
        Screens.tap(order.findViewById(R.id.btn_confirm));
        Intent pay = Screens.settle(order);
        assertEquals(ProductPayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** Job 24: paying in full with Alipay makes the pre-order request; no provider pays it, so the order stays unpaid. */
    @Test
    public void payOrderWithAlipayStaysUnpaid() throws Exception {
        Intent payIntent = confirmFullPayment();
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.eg.android.AlipayGphone";
        installed.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(alipay, installed);
        ProductPayActivity pay = Robolectric.buildActivity(ProductPayActivity.class, payIntent).setup().get();
        Screens.settle(pay);
        assertTrue(Screens.texts(pay).contains("199.00"));
        Screens.tap(pay.findViewById(R.id.pay_alipay));
        assertEquals(null, Screens.settle(pay));
        // the pre-order went to the Alipay SDK, whose gateway can't be had: it answers busy
        for (int i = 0; i < 120 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(pay.getString(R.string.toast_pay_system_is_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        JSONObject placed = server.store.data.getJSONArray("orders").getJSONObject(0);
        assertEquals(1, placed.getIntValue("orderStat"));
        assertEquals("", placed.getJSONObject("paymentInfo").getString("payTime"));
    }

    /**
     * Job 25 (older generation): the selected cart item is checked out as ShopFragment opens EnterOrder; the
     * order is placed for delivery to the default address and PayBar opens to pay it; the cart is emptied.
     */
    @Test
    public void cartCheckoutOpensPayBar() throws Exception {
        Screens.logIn(server, "13800000000");
        address();
        PreferenceHelper.getInstance(app).put("schoolStoreid", "101").put("schoolAddressId", "11");
        JSONObject item = new JSONObject();
        item.put("id", "cart1");
        item.put("lyHyxxId", "1001");
        item.put("lyMdxxId", "101");
        item.put("lySpxxId", "p3");
        item.put("lySpsxId", "k7");
        item.put("count", 2);
        item.put("isSelect", "1");
        server.store.data.getJSONArray("carts").add(item);
        ShopModel selected = new ShopModel();
        selected.id = "cart1";
        selected.lySpxxId = "p3";
        selected.lySpsxId = "k7";
        selected.count = 2;
        selected.productName = "黄油曲奇饼干";
        selected.lySpsx = selected.new LySpsx();
        selected.lySpsx.unitPrice = 12.5;
        selected.lySpsx.attrName = "规格";
        selected.lySpsx.attrVal = "200g";
        ArrayList<ShopModel> settleup = new ArrayList<>();
        settleup.add(selected);
        Intent intent = new Intent(app, EnterOrderActivity.class).putExtra("productAllPrice", 25.0)
                .putExtra("productAllCount", 2).putExtra("enterOrderFlag", 1).putExtra("settleup", settleup);
        EnterOrderActivity checkout = Robolectric.buildActivity(EnterOrderActivity.class, intent).setup().get();
        Screens.settle(checkout);
        assertEquals("张三", ((TextView) checkout.findViewById(R.id.tv_order_name)).getText().toString());
        Screens.tap(checkout.findViewById(R.id.btn_submit_order));
        Intent pay = Screens.settle(checkout);

        assertEquals(PayBarActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject placed = server.store.data.getJSONArray("orders").getJSONObject(0);
        assertEquals(placed.getString("id"), pay.getStringExtra("orderId"));
        assertEquals(30.0, pay.getDoubleExtra("orderPrice", 0), 0.001);
        assertEquals(1, placed.getIntValue("orderStat"));
        assertEquals("addr1", placed.getJSONObject("deliverAddress").getString("id"));
        assertTrue(server.store.data.getJSONArray("carts").isEmpty());
    }

    /** Job 26: the unpaid order is listed under 待付款; its detail shows what was bought, and leads to its tracking. */
    @Test
    public void myOrdersListDetailAndTracking() throws Exception {
        String orderId = confirmFullPayment().getStringExtra("orderId");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent(app, MyOrderActivity.class).putExtra("typeFlag", 1)).setup().get();
        Screens.settle(orders);
        assertEquals("无线蓝牙耳机", ((TextView) orders.findViewById(R.id.tv_product_name)).getText().toString());
        Screens.tap(orders.findViewById(R.id.btn_order_1));
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(orderId, detailIntent.getStringExtra("orderId"));

        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, detailIntent).setup().get();
        Screens.settle(detail);
        assertTrue(Screens.texts(detail).contains("无线蓝牙耳机"));
        assertEquals("收货人：张三", ((TextView) detail.findViewById(R.id.tv_receipt_name)).getText().toString());
        Screens.tap(detail.findViewById(R.id.ll_order_process));
        Intent track = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(orderId, track.getStringExtra("orderId"));
    }

    /** Job 29: opening an order notification shows that order's tracking. */
    @Test
    public void pushNotificationOpensOrderTracking() throws Exception {
        String orderId = confirmFullPayment().getStringExtra("orderId");
        String code = server.store.data.getJSONArray("orders").getJSONObject(0).getString("orderCode");
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.bradelix").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"0\",\"orderid\":\"" + orderId + "\",\"ordercode\":\"" + code + "\"}");
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        Intent trackIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyOrderTrackActivity.class.getName(), trackIntent.getComponent().getClassName());

        MyOrderTrackActivity track = Robolectric.buildActivity(MyOrderTrackActivity.class, trackIntent).setup().get();
        Screens.settle(track);
        assertTrue(Screens.texts(track).contains("订单号：" + code));
        TextView step = (TextView) track.findViewById(R.id.tv_statue_text);
        assertEquals("订单已提交", step.getText().toString());
    }

    /** Job 27: a received order is rated (the five stars it starts with, and a comment); the comment is saved and the order completed. */
    @Test
    public void rateReceivedOrder() throws Exception {
        String orderId = confirmFullPayment().getStringExtra("orderId");
        assertTrue(Part2Routes.markPaid(server, orderId));
        JSONObject placed = server.store.data.getJSONArray("orders").getJSONObject(0);
        placed.put("orderStat", 4);
        Intent intent = new Intent(app, com.bradelix.activity.setting.MyOrderEvaluateActivity.class).putExtra("orderId", orderId);
        Activity rate = Robolectric.buildActivity(com.bradelix.activity.setting.MyOrderEvaluateActivity.class, intent).setup().get();
        Screens.settle(rate);
        OrderEvaluateView product = (OrderEvaluateView) ((ViewGroup) rate.findViewById(R.id.llay_product_evaluate)).getChildAt(0);
        ((TextView) product.findViewById(R.id.et_product_desc)).setText("音质很好");
        Screens.tap(rate.findViewById(R.id.btn_submit_evaluate));
        Screens.settle(rate);

        assertTrue(rate.isFinishing());
        assertEquals(22, shadowOf(rate).getResultCode());
        assertEquals(5, placed.getIntValue("orderStat"));
        JSONObject comment = server.store.data.getJSONArray("comments").getJSONObject(1);
        assertEquals("音质很好", comment.getString("content"));
        assertEquals("2", comment.getString("estmtMark"));
        assertEquals("演示用户", comment.getString("nickname"));
    }

    /** Job 27's rule: a product rated with one star is saved as a bad comment. */
    @Test
    public void rateOrderOneStarIsBadComment() throws Exception {
        String orderId = confirmFullPayment().getStringExtra("orderId");
        server.store.data.getJSONArray("orders").getJSONObject(0).put("orderStat", 4);
        Intent intent = new Intent(app, com.bradelix.activity.setting.MyOrderEvaluateActivity.class).putExtra("orderId", orderId);
        Activity rate = Robolectric.buildActivity(com.bradelix.activity.setting.MyOrderEvaluateActivity.class, intent).setup().get();
        Screens.settle(rate);
        View stars = rate.findViewById(R.id.llay_product_evaluate).findViewById(R.id.ratingbar);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.tap(rate.findViewById(R.id.btn_submit_evaluate));
        Screens.settle(rate);

        assertEquals("0", server.store.data.getJSONArray("comments").getJSONObject(1).getString("estmtMark"));
    }

    /** Job 28: the recycle bin asks for the completed orders (state 5) and shows its list screen. */
    @Test
    public void orderRecycleBin() throws Exception {
        Screens.logIn(server, "13800000000");
        Activity bin = Robolectric.buildActivity(com.bradelix.activity.setting.MyOrderRecoverActivity.class).setup().get();
        Screens.settle(bin);
        String shown = Screens.texts(bin);
        assertTrue(shown.contains(bin.getString(R.string.title_bar_text_order_recover)) && shown.contains("去逛逛"));
    }
}

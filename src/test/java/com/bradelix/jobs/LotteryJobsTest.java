package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.address.LotteryAddressAddActivity;
import com.bradelix.activity.order.LotteryOrderActivity;
import com.bradelix.activity.product.LotteryDetailActivity;
import com.bradelix.activity.product.LotteryListActivity;
import com.bradelix.activity.product.LotteryPayActivity;
import com.bradelix.activity.specialevent.EventsApplyResultActivity;
import com.bradelix.activity.specialevent.SpecialEventsActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.backend.Part2Routes;
import com.bradelix.view.CreditVerifyDialog;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 30-31 (section a, C): the one-yuan lottery (list, buying, my draws, prize address) and the special
 * event sign-up, through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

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

    /** Job 30: a draw picked from the list is bought (one share); its pay screen opens and the draw order waits unpaid. */
    @Test
    public void buyLotteryShare() throws Exception {
        Screens.logIn(server, "13800000000");
        LotteryListActivity list = Robolectric.buildActivity(LotteryListActivity.class).setup().get();
        Screens.settle(list);
        RecyclerView rows = ((SwipeRefreshRecyclerView) list.findViewById(R.id.refresh_listview)).getScrollView();
        JSONObject first = server.store.data.getJSONArray("lotteries").getJSONObject(0);
        assertTrue(Screens.texts(list).contains(first.getString("title")));
        rows.getChildAt(1).performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(first.getString("id"), detailIntent.getStringExtra("productId"));

        LotteryDetailActivity detail = Robolectric.buildActivity(LotteryDetailActivity.class, detailIntent).setup().get();
        Screens.settle(detail);
        int left = first.getIntValue("vendibility");
        Screens.tap(detail.findViewById(R.id.btn_now_pay));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Intent payIntent = Screens.settle(detail);

        assertEquals(LotteryPayActivity.class.getName(), payIntent.getComponent().getClassName());
        JSONObject order = server.store.data.getJSONArray("lotteryOrders").getJSONObject(0);
        assertEquals(order.getString("id"), payIntent.getStringExtra("orderId"));
        assertEquals(order.getString("orderCode"), payIntent.getStringExtra("orderNum"));
        assertEquals("0", order.getString("payState"));
        assertEquals(left - order.getIntValue("productCount"), first.getIntValue("vendibility"));
        LotteryPayActivity pay = Robolectric.buildActivity(LotteryPayActivity.class, payIntent).setup().get();
        assertTrue(Screens.texts(pay).contains(order.getString("totalFee")));
    }

    /** One share of the first draw bought on its detail screen (as the list opens it); returns the draw order's id. */
    private String boughtShare() throws Exception {
        LotteryDetailActivity detail = Robolectric.buildActivity(LotteryDetailActivity.class,
                new Intent(app, LotteryDetailActivity.class).putExtra("productId", server.store.data.getJSONArray("lotteries").getJSONObject(0).getString("id"))).setup().get();
        Screens.settle(detail);
        Screens.tap(detail.findViewById(R.id.btn_now_pay));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        return Screens.settle(detail).getStringExtra("orderId");
    }

    /** Job 30: a paid draw shows under my draws. */
    @Test
    public void myDrawsListPaidOrder() throws Exception {
        Screens.logIn(server, "13800000000");
        assertTrue(Part2Routes.markPaid(server, boughtShare()));

        LotteryOrderActivity draws = Robolectric.buildActivity(LotteryOrderActivity.class).setup().get();
        Screens.settle(draws);
        JSONObject order = server.store.data.getJSONArray("lotteryOrders").getJSONObject(0);
        assertTrue(Screens.texts(draws).contains(order.getString("title")));
    }

    /** Job 30: the winner of a draw gives the prize's delivery address. */
    @Test
    public void prizeAddressSaved() throws Exception {
        Screens.logIn(server, "13800000000");
        String orderId = boughtShare();
        assertTrue(Part2Routes.markPaid(server, orderId));
        JSONObject order = server.store.data.getJSONArray("lotteryOrders").getJSONObject(0);
        order.put("prizeState", "1");
        Activity prize = Robolectric.buildActivity(LotteryAddressAddActivity.class,
                new Intent(app, LotteryAddressAddActivity.class).putExtra("orderId", orderId)).setup().get();
        Screens.settle(prize);
        fillPrizeAddress(prize, "13800000001");
        Screens.tap(prize.findViewById(R.id.btn_save));
        Screens.settle(prize);

        assertTrue(prize.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prize).getResultCode());
        assertEquals("北区宿舍5号楼", order.getJSONObject("delivery").getString("address"));
        assertEquals("13800000001", order.getJSONObject("delivery").getString("receiverPhone"));
    }

    /** Job 30's rule: a phone number that isn't a mobile number is refused before anything is sent. */
    @Test
    public void prizeAddressRefusesBadPhone() throws Exception {
        Screens.logIn(server, "13800000000");
        String orderId = boughtShare();
        Activity prize = Robolectric.buildActivity(LotteryAddressAddActivity.class,
                new Intent(app, LotteryAddressAddActivity.class).putExtra("orderId", orderId)).setup().get();
        Screens.settle(prize);
        fillPrizeAddress(prize, "12345");
        Screens.tap(prize.findViewById(R.id.btn_save));

        assertEquals(prize.getString(R.string.hint_text_input_phone_matches), ShadowToast.getTextOfLatestToast());
        assertTrue(!prize.isFinishing());
        assertEquals(null, server.store.data.getJSONArray("lotteryOrders").getJSONObject(0).get("delivery"));
    }

    private static void fillPrizeAddress(Activity prize, String phone) {
        ((TextView) prize.findViewById(R.id.et_prize_name)).setText("张三");
        ((TextView) prize.findViewById(R.id.et_prize_phone)).setText(phone);
        ((TextView) prize.findViewById(R.id.et_prize_qq)).setText("10001");
        ((TextView) prize.findViewById(R.id.et_prize_email)).setText("zs@example.com");
        ((TextView) prize.findViewById(R.id.et_prize_address)).setText("北区宿舍5号楼");
    }

    /** Job 31: an adult signs up with name and ID card, confirms the check, and sees the result screen. */
    @Test
    public void specialEventSignUp() throws Exception {
        Screens.logIn(server, "13800000000");
        SpecialEventsActivity event = Robolectric.buildActivity(SpecialEventsActivity.class).setup().get();
        assertTrue(Screens.texts(event).contains("13800000000"));
        ((TextView) event.findViewById(R.id.et_name)).setText("张三");
        ((TextView) event.findViewById(R.id.et_idcard)).setText("110108199003071238");
        Screens.tap(event.findViewById(R.id.btn_apply));
        Screens.shownDialog(CreditVerifyDialog.class).findViewById(R.id.btn_submit).performClick();
        Intent result = Screens.settle(event);

        assertEquals(EventsApplyResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("eventApplyResultType"));
        assertTrue(server.store.data.getJSONObject("credit").getJSONObject("1001").getJSONArray("events").contains("张三"));
        Activity shownResult = Robolectric.buildActivity(EventsApplyResultActivity.class, result).setup().get();
        assertEquals(shownResult.getString(R.string.btn_participation), ((TextView) shownResult.findViewById(R.id.btn_go)).getText().toString());
    }

    /** Job 31's rule: an under-age ID card is refused before anything is sent. */
    @Test
    public void specialEventRefusesMinor() throws Exception {
        Screens.logIn(server, "13800000000");
        SpecialEventsActivity event = Robolectric.buildActivity(SpecialEventsActivity.class).setup().get();
        ((TextView) event.findViewById(R.id.et_name)).setText("张三");
        ((TextView) event.findViewById(R.id.et_idcard)).setText("110108201503071234");
        Screens.tap(event.findViewById(R.id.btn_apply));

        assertEquals(event.getString(R.string.toast_credit_apply_limit_year), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.settle(event));
        assertTrue(server.store.data.getJSONObject("credit").getJSONObject("1001").getJSONArray("events").isEmpty());
    }
}

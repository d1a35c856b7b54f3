package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.address.LotteryAddressAddActivity;
import com.bradelix.activity.product.LotteryPayActivity;
import com.bradelix.activity.specialevent.SpecialEventsActivity;
import com.bradelix.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lottery's prize address and payment, and the special event sign-up (screens no built screen starts):
 * the rule each checks, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        Screens.logIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enabling of clicks before the looper is reset for the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** Lottery prize address, rule: a phone number that isn't a mobile number is refused before anything is sent. */
    @Test
    public void prizeAddressRefusesBadPhone() throws Exception {
        JSONObject won = new JSONObject();
        won.put("id", "lo1");
        won.put("hyxxId", "1001");
        won.put("prizeState", "1");
        server.store.data.getJSONArray("lotteryOrders").add(won);
        // as the draw order's detail opens it
        LotteryAddressAddActivity prize = Screens.open(LotteryAddressAddActivity.class, new Intent().putExtra("orderId", "lo1"));
        Screens.settle(prize);
        Screens.type(prize, R.id.et_prize_name, "张三");
        Screens.type(prize, R.id.et_prize_phone, "12345");
        Screens.type(prize, R.id.et_prize_qq, "10001");
        Screens.type(prize, R.id.et_prize_email, "zs@example.com");
        Screens.type(prize, R.id.et_prize_address, "北区宿舍5号楼");
        Screens.tap(prize.findViewById(R.id.btn_save));

        assertEquals(prize.getString(R.string.hint_text_input_phone_matches), ShadowToast.getTextOfLatestToast());
        assertFalse(prize.isFinishing());
        assertNull(won.get("delivery"));
    }

    /** Special event, rule: an under-age ID card is refused before anything is sent. */
    @Test
    public void specialEventRefusesMinor() throws Exception {
        SpecialEventsActivity event = Screens.open(SpecialEventsActivity.class, new Intent());
        assertTrue(Screens.texts(event).contains("13800000000"));
        Screens.type(event, R.id.et_name, "张三");
        Screens.type(event, R.id.et_idcard, "110108201503071234");
        Screens.clickText(event.getWindow().getDecorView(), event.getString(R.string.btn_events_apply));

        assertEquals(event.getString(R.string.toast_credit_apply_limit_year), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(event));
        assertTrue(server.store.data.getJSONObject("credit").getJSONObject("1001").getJSONArray("events").isEmpty());
    }

    /** Special event: the event code entered goes with the sign-up. */
    @Test
    public void specialEventSendsTheEnteredCode() throws Exception {
        SpecialEventsActivity event = Screens.open(SpecialEventsActivity.class, new Intent());
        Screens.type(event, R.id.et_name, "张三");
        Screens.type(event, R.id.et_idcard, "110105199003071239");
        Screens.type(event, R.id.et_event_code, "KX2026");
        Screens.clickText(event.getWindow().getDecorView(), event.getString(R.string.btn_events_apply));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        Screens.settle(event);

        assertTrue(server.store.data.getJSONObject("credit").getJSONObject("1001").getJSONArray("events").contains("KX2026"));
    }

    /** Lottery payment, rule: an order for more shares than are left gets the hint, and no payment starts. */
    @Test
    public void aLotteryOrderForMoreSharesThanAreLeftIsNotPaid() throws Exception {
        JSONObject lottery = server.store.data.getJSONArray("lotteries").getJSONObject(0);
        lottery.put("vendibility", 2);
        // as LotteryDetailActivity opens it for an order of three shares
        LotteryPayActivity pay = Screens.open(LotteryPayActivity.class, new Intent().putExtra("orderId", "lo1")
                .putExtra("orderNum", "YY1").putExtra("recordId", lottery.getString("id"))
                .putExtra("productCount", 3).putExtra("productAllPrice", "3.00"));
        Screens.tap(pay.findViewById(R.id.pay_alipay));
        Screens.settle(pay);

        View hint = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.texts(hint).contains(pay.getString(R.string.toast_lottery_pay_hint)));
    }
}

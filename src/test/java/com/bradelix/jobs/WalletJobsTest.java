package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.pay.RechargeActivity;
import com.bradelix.activity.pay.ReflectActivity;
import com.bradelix.activity.setting.AddBankCardActivity;
import com.bradelix.activity.setting.MyBillActivity;
import com.bradelix.activity.setting.MyIntegralCreditActivity;
import com.bradelix.activity.setting.MyIntegralSignInActivity;
import com.bradelix.activity.setting.MyWalletActivity;
import com.bradelix.activity.setting.ShowBankCardActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.fragment.card.CardTicketFragment;
import com.bradelix.model.CardModel;
import com.bradelix.view.AddTicketDialogView;
import com.bradelix.view.CustomPayDialogView;
import com.bradelix.view.DialogHomeRedpacket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 49-52 (section a, E): the wallet and top-up, withdrawing to a bank card, points and bills,
 * coupons and red packets, through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // runs ButterKnife's posted re-enabling of clicks before the looper is reset for the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** User 1001's wallet as the stand-in keeps it (made by the first wallet request if absent). */
    private JSONObject wallet() {
        JSONObject w = server.store.data.getJSONObject("wallets").getJSONObject("1001");
        assertNotNull("wallet of 1001", w);
        return w;
    }

    // ---- job 49: wallet overview and top-up ----

    /** Job 49: the wallet shows the opened credit (limit, free amount) and opens this month's repayments. */
    @Test
    public void walletShowsCreditAndOpensMonthRepayments() throws Exception {
        Screens.logIn(server, "13800000000");
        MyWalletActivity screen = Robolectric.buildActivity(MyWalletActivity.class, new Intent(app, MyWalletActivity.class)).setup().get();
        Screens.settle(screen);
        assertEquals("5000.00", ((TextView) screen.findViewById(R.id.tv_all_amount)).getText().toString());
        assertEquals(app.getString(R.string.unit_amount) + "5000.00", ((TextView) screen.findViewById(R.id.tv_remain_amount)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_repayment).getVisibility());

        Screens.tap(screen.findViewById(R.id.ll_current_repayment));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RepaymentManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("month", next.getStringExtra("creditPaymentFlag"));
    }

    /** Job 49, branch: without credit the wallet offers to open it and leads to the credit hub. */
    @Test
    public void walletWithoutCreditLeadsToCreditApplication() throws Exception {
        Screens.logIn(server, "13800000000");
        server.store.data.getJSONObject("credit").getJSONObject("1001").put("creditFlag", "0");
        MyWalletActivity screen = Robolectric.buildActivity(MyWalletActivity.class, new Intent(app, MyWalletActivity.class)).setup().get();
        Screens.settle(screen);
        Button open = (Button) screen.findViewById(R.id.btn_repayment);
        assertEquals(app.getString(R.string.text_open_credit), open.getText().toString());

        Screens.tap(open);
        assertEquals(CreditPromoteAmountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 49: a top-up makes an (unpaid) deposit bill, then the Alipay request stops where no Alipay is installed. */
    @Test
    public void topUpMakesDepositBillThenAsksForAlipay() throws Exception {
        Screens.logIn(server, "13800000000");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, new Intent(app, RechargeActivity.class)).setup().get();
        ((TextView) screen.findViewById(R.id.et_money)).setText("50");
        Screens.tap(screen.findViewById(R.id.pay_alipay));
        Screens.settle(screen);

        List<JSONObject> bills = server.store.data.getJSONArray("depositBills").toJavaList(JSONObject.class);
        assertEquals(1, bills.size());
        assertEquals("1001", bills.get(0).getString("lyHyxxId"));
        assertEquals("50.00", bills.get(0).getString("depositVal"));
        assertEquals("0", bills.get(0).getString("payState"));
        assertEquals(app.getString(R.string.toast_please_install_alipay), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** Job 49, rule: no amount, no bill. */
    @Test
    public void topUpWithoutAmountMakesNoBill() throws Exception {
        Screens.logIn(server, "13800000000");
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, new Intent(app, RechargeActivity.class)).setup().get();
        Screens.tap(screen.findViewById(R.id.pay_wechat));
        Screens.settle(screen);

        assertEquals(app.getString(R.string.hint_input_recharge_money), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.data.getJSONArray("depositBills").isEmpty());
    }

    // ---- job 50: withdraw to a bank card ----

    /**
     * Job 50: the amount is checked against the balance, the pay password asked, and the withdrawal sent;
     * the app sends it without the bank card (getWithdrawParams gets empty values), so the server refuses
     * and the balance stays.
     */
    @Test
    public void withdrawAsksPayPasswordAndIsRefusedWithoutCard() throws Exception {
        Screens.logIn(server, "13800000000");
        synchronized (server.store) {
            JSONObject w = new JSONObject();
            w.put("cashBalance", 100.0);
            w.put("pointsSum", 0);
            w.put("lastCheckIn", "");
            w.put("records", new JSONArray());
            w.put("scoreRecords", new JSONArray());
            server.store.data.getJSONObject("wallets").put("1001", w);
        }
        Intent open = new Intent(app, ReflectActivity.class).putExtra("cashBalance", "100.00");
        ReflectActivity screen = Robolectric.buildActivity(ReflectActivity.class, open).setup().get();
        assertTrue(Screens.texts(screen).contains("100.00"));
        ((TextView) screen.findViewById(R.id.et_money)).setText("30");
        Screens.tap(screen.findViewById(R.id.btn_next));
        Dialog pwd = Screens.shownDialog(CustomPayDialogView.class);
        ((TextView) pwd.findViewById(R.id.et_pay_pwd)).setText("123456");
        Screens.tap(pwd.findViewById(R.id.dialog_text_right));
        Screens.settle(screen);

        assertEquals("请填写提现金额和银行卡信息", ShadowToast.getTextOfLatestToast());
        assertEquals(100.0, wallet().getDoubleValue("cashBalance"), 0.001);
        assertFalse(screen.isFinishing());
    }

    /** Job 50, rule: more than the balance is refused before any password is asked. */
    @Test
    public void withdrawOverBalanceIsRefused() throws Exception {
        Screens.logIn(server, "13800000000");
        Intent open = new Intent(app, ReflectActivity.class).putExtra("cashBalance", "20.00");
        ReflectActivity screen = Robolectric.buildActivity(ReflectActivity.class, open).setup().get();
        ((TextView) screen.findViewById(R.id.et_money)).setText("30");
        Screens.tap(screen.findViewById(R.id.btn_next));

        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** Job 50: from the withdrawal, add a bank card; the form hands the card back to the card list (request 23). */
    @Test
    public void addBankCardReturnsCardToList() throws Exception {
        Screens.logIn(server, "13800000000");
        ReflectActivity reflect = Robolectric.buildActivity(ReflectActivity.class,
                new Intent(app, ReflectActivity.class).putExtra("cashBalance", "0")).setup().get();
        Screens.tap(reflect.findViewById(R.id.tv_add_bank_card));
        Intent toList = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowBankCardActivity.class.getName(), toList.getComponent().getClassName());
        ShowBankCardActivity list = Robolectric.buildActivity(ShowBankCardActivity.class, toList).setup().get();
        Screens.tap(list.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult toForm = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(23, toForm.requestCode);

        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class, toForm.intent).setup().get();
        Screens.type(form, R.id.et_acconunt_name, "张三");
        Screens.tap(form.findViewById(R.id.tv_select_bank));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.type(form, R.id.et_open_bank, "海淀支行");
        Screens.type(form, R.id.et_bank_card_number, "6222020200001234567");
        Screens.tap(form.findViewById(R.id.btn_ok));

        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent card = shadowOf(form).getResultIntent();
        assertEquals("张三", card.getStringExtra("bankAccountName"));
        assertEquals("中国建设银行", card.getStringExtra("bankSelected"));
        assertEquals("海淀支行", card.getStringExtra("openBank"));
        assertEquals("6222020200001234567", card.getStringExtra("bankCardNumber"));
    }

    /** Job 50, rule: the card form stops at the first empty field. */
    @Test
    public void bankCardFormNeedsAccountName() {
        Screens.logIn(server, "13800000000");
        AddBankCardActivity form = Robolectric.buildActivity(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class)).setup().get();
        Screens.type(form, R.id.et_bank_card_number, "6222020200001234567");
        Screens.tap(form.findViewById(R.id.btn_ok));

        assertEquals("请输入开户名", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    // ---- job 51: points and bills ----

    /** Job 51: the daily sign-in shows the points, signs in, and reports 17 to its caller with the new sum. */
    @Test
    public void dailySignInAddsPoints() throws Exception {
        Screens.logIn(server, "13800000000");
        MyIntegralSignInActivity screen = Robolectric.buildActivity(MyIntegralSignInActivity.class,
                new Intent(app, MyIntegralSignInActivity.class)).setup().get();
        Screens.settle(screen);
        TextView points = (TextView) screen.findViewById(R.id.tv_my_integral);
        assertEquals(0, Double.parseDouble(points.getText().toString()), 0.001);

        Screens.tap(screen.findViewById(R.id.btn_sign_in));
        Screens.settle(screen);

        assertEquals(2, wallet().getIntValue("pointsSum"));
        assertEquals(2, Double.parseDouble(points.getText().toString()), 0.001);
        assertEquals(17, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** Job 51, rule: a second sign-in on the same day is refused and the screen stays. */
    @Test
    public void secondSignInTheSameDayIsRefused() throws Exception {
        Screens.logIn(server, "13800000000");
        for (int i = 0; i < 2; i++) {
            MyIntegralSignInActivity screen = Robolectric.buildActivity(MyIntegralSignInActivity.class,
                    new Intent(app, MyIntegralSignInActivity.class)).setup().get();
            Screens.settle(screen);
            Screens.tap(screen.findViewById(R.id.btn_sign_in));
            Screens.settle(screen);
            assertEquals(i == 0, screen.isFinishing());
        }
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, wallet().getIntValue("pointsSum"));
    }

    /** Job 51: the shopping-points page sends the user to the goods tab; the credit-points one is not open yet. */
    @Test
    public void pointsPagesLeadToShopOrSayStayTuned() {
        Screens.logIn(server, "13800000000");
        MyIntegralCreditActivity shopping = Robolectric.buildActivity(MyIntegralCreditActivity.class,
                new Intent(app, MyIntegralCreditActivity.class).putExtra("typeFlag", 2)).setup().get();
        Screens.tap(shopping.findViewById(R.id.btn_sign_in));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("currentPager", -1));

        MyIntegralCreditActivity credit = Robolectric.buildActivity(MyIntegralCreditActivity.class,
                new Intent(app, MyIntegralCreditActivity.class).putExtra("typeFlag", 1)).setup().get();
        Screens.tap(credit.findViewById(R.id.btn_sign_in));
        assertEquals(app.getString(R.string.text_stay_tuned), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job 51: the bill list shows the account's records with their amounts. */
    @Test
    public void billListShowsAccountRecords() throws Exception {
        Screens.logIn(server, "13800000000");
        synchronized (server.store) {
            JSONObject w = new JSONObject();
            JSONObject record = new JSONObject();
            record.put("id", "rec1");
            record.put("lyHyxxId", "1001");
            record.put("cashVal", "50.00");
            record.put("createDate", "2016-09-01 10:00:00");
            record.put("dealType", "2");
            record.put("recordType", "1");
            record.put("resultState", "1");
            JSONArray records = new JSONArray();
            records.add(record);
            w.put("cashBalance", 50.0);
            w.put("records", records);
            w.put("scoreRecords", new JSONArray());
            server.store.data.getJSONObject("wallets").put("1001", w);
        }
        MyBillActivity screen = Robolectric.buildActivity(MyBillActivity.class, new Intent(app, MyBillActivity.class)).setup().get();
        Screens.settle(screen);

        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("+50.00"));
        assertTrue(shown, shown.contains("2016-09-01 10:00"));
    }

    // ---- job 52: coupons and red packets ----

    /** The activity the card-ticket pages lived in (none is built): a plain FragmentActivity. */
    public static class CardHost extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private CardHost cards(int state) {
        CardHost host = Robolectric.buildActivity(CardHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CardTicketFragment.newInstance(state)).commitNow();
        return host;
    }

    private static void redeem(Activity host, String code) throws Exception {
        Screens.tap(host.findViewById(R.id.rl_add_card));
        Dialog add = Screens.shownDialog(AddTicketDialogView.class);
        ((TextView) add.findViewById(R.id.et_ticket_code)).setText(code);
        Screens.tap(add.findViewById(R.id.dialog_text_right));
        Screens.settle(host);
    }

    /** Job 52: a coupon code is redeemed and the coupon list shows it. */
    @Test
    public void redeemedCouponIsListed() throws Exception {
        Screens.logIn(server, "13800000000");
        CardHost host = cards(2);
        Screens.settle(host);
        redeem(host, "QGXY10");

        assertTrue(Screens.texts(host).contains("新人立减券"));
        assertEquals(1, server.store.data.getJSONArray("coupons").size());
    }

    /** Job 52, rule: an unknown code is refused and nothing is added. */
    @Test
    public void unknownCodeIsRefused() throws Exception {
        Screens.logIn(server, "13800000000");
        CardHost host = cards(2);
        Screens.settle(host);
        redeem(host, "NOPE");

        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.data.getJSONArray("coupons").isEmpty());
    }

    /** Job 52: a red packet redeemed on the red-packet page, then shown in the home red-packet dialog, closed by its button. */
    @Test
    public void redeemedRedPacketShowsInHomeDialog() throws Exception {
        Screens.logIn(server, "13800000000");
        CardHost host = cards(1);
        Screens.settle(host);
        redeem(host, "HB5");
        assertTrue(Screens.texts(host).contains("开学红包"));

        ListView shownCards = ((PullToRefreshListView) host.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        List<CardModel> packets = new ArrayList<>();
        for (int i = 0; i < shownCards.getAdapter().getCount(); i++) {
            Object item = shownCards.getAdapter().getItem(i);
            if (item instanceof CardModel) {
                packets.add((CardModel) item);
            }
        }
        DialogHomeRedpacket dialog = new DialogHomeRedpacket(host, packets);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("开学红包"));
        Screens.tap(dialog.findViewById(R.id.btn_sure));
        assertFalse(dialog.isShowing());
    }
}

package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditBadLoansActivity;
import com.bradelix.activity.credit.CreditLoanOrderActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.credit.RepaymentActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.order.MyOrderActivity;
import com.bradelix.activity.setting.VerifyOrderInfoActivity;
import com.bradelix.backend.BackendServer;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Repaying credit bills (this month / all, overdue), and the loan orders with their contracts,
 * entered from the Me tab and the home screen, against the backend stand-in. The demo account holds one
 * overdue bill (xf100: earphones for 259 in 3 periods of 89.35, the first repaid) with its shop order o100;
 * the repaying account (13900000000) holds an opened credit account and no bills.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentJobsTest {

    private static final String REPAYING = "13900000000";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.logIn(server, "13800000000");
        for (String member : new String[] {"1001", "1002"}) {
            JSONObject a = new JSONObject();
            a.put("id", "addr" + member);
            a.put("lyHyxxId", member);
            server.store.data.getJSONArray("addresses").add(a);
        }
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /** A stand-in call as the app sends it (form fields in pairs); its result. */
    private static JSONObject post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request call = new Request.Builder().url("https://shop.example" + path).post(form.build()).build();
        try (Response answer = new OkHttpClient().newCall(call).execute()) {
            return JSON.parseObject(answer.body().string()).getJSONObject("result");
        }
    }

    /** What that member's buying the 1499 phone on 12 instalments with no down payment leaves (ConfirmOrder's submit): the order's id. */
    private static String boughtOnInstalments(String member) throws IOException {
        return post("/a/api/5.0/order/submit5_1", "memberid", member, "storeid", "101", "addressid", "addr" + member, "skuid", "k1",
                "count", "1", "iscredit", "1", "ratio", "0", "installmentid", "r12", "installmentcount", "12",
                "installmentrate", "0.0080", "installmenttips", "0.0050").getString("orderId");
    }

    /** A bill of the repaying account's for shop order o100 in 3 periods of 100.50, the first due today. */
    private void billDueToday() {
        Screens.bill(server, "o100", "2", 286.5, 100.5, 0).put("userId", "1002");
    }

    /** MainActivity as the launcher leaves it, then that tab tapped (0 home, 3 Me), its calls answered. */
    private MainActivity main(int tab) throws Exception {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        Screens.tapTab(main, tab);
        Screens.settle(main);
        return main;
    }

    /** Taps that view of the screen and opens the screen it starts, its calls answered. */
    private static <T extends Activity> T tapInto(Activity screen, View view, Class<T> type) throws Exception {
        Screens.tap(view);
        return into(screen, type);
    }

    /** Opens the screen of that type that the screen starts, its calls answered. */
    private static <T extends Activity> T into(Activity screen, Class<T> type) throws Exception {
        Intent next = Screens.settle(screen);
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        T opened = Screens.open(type, next);
        Screens.settle(opened);
        return opened;
    }

    /** Taps the home screen's 预支工资, which opens the repayment screen that the member's bills call for. */
    private static <T extends Activity> T advanceFromHome(MainActivity home, Class<T> type) throws Exception {
        GridView grid = home.findViewById(R.id.gv_job);
        assertTrue(Screens.texts(grid.getChildAt(0)).contains("预支工资"));
        Screens.tapRow(grid, 0);
        return into(home, type);
    }

    /** The page of RepaymentManage's tab (0 this month, 1 all). */
    private static View tab(Activity manage, int paymentType) {
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("param1") == paymentType) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + paymentType);
    }

    private static RecyclerView rows(View page) {
        return ((SwipeRefreshRecyclerView) page.findViewById(R.id.refresh_recyclerView)).getScrollView();
    }

    /** The repaying account's bill for this month, entered from its Me tab's 还款, shows the monthly amount ConfirmOrder quoted and My orders shows; it is chosen and repaid. */
    @Test
    public void repayThisMonthsBill() throws Exception {
        Screens.logIn(server, REPAYING);
        String orderId = boughtOnInstalments("1002");
        JSONArray plans = post("/f/app/4_0/canFenqiInfo40", "tradeMoney", "1499").getJSONArray("willRepayDetail");
        assertEquals("137.53", plans.getJSONObject(2).getString("monthNeedRepay"));
        MainActivity me = main(3);
        RepaymentManageActivity manage = tapInto(me, me.findViewById(R.id.btn_repayment), RepaymentManageActivity.class);
        View month = tab(manage, 0);
        View row = rows(month).getChildAt(0);
        String shown = Screens.texts(row);
        assertTrue(shown, shown.contains("137.53元") && shown.contains("第1/12期 青柠手机 X1") && shown.contains("距还款日30天"));

        Screens.tap(row);
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(VerifyOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("orderId"));
        Screens.tap(row.findViewById(R.id.cb_choose));
        assertTrue(Screens.texts(month).contains("待还总额：¥137.53"));
        RepaymentActivity pay = tapInto(manage, month.findViewById(R.id.btn_now_repayment), RepaymentActivity.class);
        assertTrue(Screens.texts(pay).contains("还款金额：¥137.53"));

        MyOrderActivity orders = tapInto(me, me.findViewById(R.id.in_my_odrer), MyOrderActivity.class);
        View monthly = orders.findViewById(R.id.tv_order_amount);
        monthly.requestRectangleOnScreen(new Rect(0, 0, monthly.getWidth(), monthly.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("   月供：¥137.53 × 12期\n", Screens.texts(monthly));
    }

    /** Rules: nothing chosen asks for a bill; 全选 with nothing overdue warns of nothing; a later period takes an earlier one that is due. */
    @Test
    public void choosingBillsOnTheWholeList() throws Exception {
        Screens.logIn(server, REPAYING);
        billDueToday();
        // as the Me tab's row of all bills opens it
        RepaymentManageActivity manage = Screens.open(RepaymentManageActivity.class,
                new Intent().putExtra("currentPager", 1).putExtra("creditPaymentFlag", "all"));
        Screens.settle(manage);
        View all = tab(manage, 1);
        assertTrue(Screens.texts(all).contains("今日还款日"));
        Screens.tap(all.findViewById(R.id.btn_now_repayment));
        assertNull(Screens.settle(manage));
        assertEquals("请选择要还款的账单", ShadowToast.getTextOfLatestToast());

        Screens.tap(all.findViewById(R.id.cb_choose_all));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning == null || !warning.isShowing());
        assertTrue(Screens.texts(all).contains("待还总额：¥301.50"));
        Screens.tap(all.findViewById(R.id.cb_choose_all));
        Screens.tap(rows(all).getChildAt(1).findViewById(R.id.cb_choose));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Screens.texts(all).contains("待还总额：¥301.50"));
        Screens.tap(all.findViewById(R.id.btn_now_repayment));
        Intent repay = Screens.settle(manage);
        assertEquals("xf1,xf1,xf1", repay.getStringExtra("creditPaymentids"));
        assertEquals("301.50", repay.getStringExtra("productAllPrice"));
    }

    /** The demo account's overdue bill, reached from the home screen's 预支工资, is repaid at once and stays unpaid without a provider. */
    @Test
    public void repayTheOverdueBillFromTheHomeScreen() throws Exception {
        CreditBadLoansActivity bad = advanceFromHome(main(0), CreditBadLoansActivity.class);
        String shown = Screens.texts(bad);
        long late = ChronoUnit.DAYS.between(LocalDate.parse("2026-11-18"), LocalDate.now());
        assertTrue(shown, shown.contains("第2/3期 无线蓝牙耳机") && shown.contains("第3/3期 无线蓝牙耳机")
                && shown.contains("已逾期" + late + "天") && shown.contains("待还总额：¥178.70"));

        RepaymentActivity pay = tapInto(bad, bad.findViewById(R.id.btn_now_repayment), RepaymentActivity.class);
        assertTrue(Screens.texts(pay).contains("还款金额：¥178.70"));
        Screens.tap(pay.findViewById(R.id.pay_alipay));
        assertNull(Screens.settle(pay));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        JSONObject repayBill = server.store.data.getJSONArray("repayBills").getJSONObject(0);
        assertEquals("xf100,xf100", repayBill.getString("xfBillInfo"));
        assertEquals("0", repayBill.getString("state"));
        assertFalse(server.store.data.getJSONArray("bills").getJSONObject(0).getJSONArray("periods").getJSONObject(1).getBooleanValue("paid"));
    }

    /** From the Me tab's loan orders, the paid-out loan with its monthly amount; its contract opens on the signing service's page. */
    @Test
    public void loanOrderContract() throws Exception {
        MainActivity me = main(3);
        CreditLoanOrderActivity loans = tapInto(me, me.findViewById(R.id.ll_loan_odrer), CreditLoanOrderActivity.class);
        String shown = Screens.texts(loans);
        assertTrue(shown, shown.contains("已放款") && shown.contains("¥259.00") && shown.contains("月供¥89.35 × 3期"));
        ProductContractActivity contract = tapInto(loans, loans.findViewById(R.id.btn_look_contract), ProductContractActivity.class);
        assertEquals("ht100", contract.getIntent().getStringExtra("contractId"));
        String url = shadowOf((WebView) contract.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("contractId=ht100&token=" + contract.getIntent().getStringExtra("contractToken")));
    }

    /** Rule: an unsigned loan is to be signed (with its one monthly amount); a cancelled shop order's loan is not listed. */
    @Test
    public void loanOrdersListNoLoanOfACancelledOrder() throws Exception {
        boughtOnInstalments("1001");
        post("/a/app/cancelOrder", "orderid", boughtOnInstalments("1001"));
        MainActivity me = main(3);
        CreditLoanOrderActivity loans = tapInto(me, me.findViewById(R.id.ll_loan_odrer), CreditLoanOrderActivity.class);
        RecyclerView list = ((SwipeRefreshRecyclerView) loans.findViewById(R.id.refresh_recyclerView)).getScrollView();
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = Screens.texts(list.getChildAt(0));
        assertTrue(shown, shown.contains("待签约") && shown.contains("¥1499.00") && shown.contains("月供¥137.53 × 12期")
                && shown.contains("重新签约") && !shown.contains("查看合同"));
    }
}

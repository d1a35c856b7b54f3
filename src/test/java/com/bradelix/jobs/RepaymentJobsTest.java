package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditBadLoansActivity;
import com.bradelix.activity.credit.CreditLoanOrderActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.credit.RepaymentActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.setting.VerifyOrderInfoActivity;
import com.bradelix.backend.BackendServer;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Jobs 42-44 (section a, D): repaying credit bills (this month / all, overdue), and the loan orders with
 * their contracts, through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.logIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * A bill of the user's for shop order o1 in 3 periods of 100.50, the first due in that many days
     * (negative: overdue), as buying on instalments leaves it.
     */
    private JSONObject bill(String id, int firstDueInDays) {
        JSONObject b = new JSONObject();
        b.put("xfBillId", id);
        b.put("userId", "1001");
        b.put("marchBillId", "o1");
        b.put("tradeMoney", 286.5);
        b.put("fqqs", "3");
        b.put("orderFlag", "1");
        b.put("tradeType", "2");
        b.put("tradeDate", "2026-11-01 10:00:00");
        b.put("shopDesc", "无线蓝牙耳机");
        b.put("contractId", "ht" + id);
        b.put("token", "tk" + id);
        JSONArray periods = new JSONArray();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, firstDueInDays);
        for (int i = 1; i <= 3; i++) {
            JSONObject p = new JSONObject();
            p.put("dqqs", String.valueOf(i));
            p.put("dhMoney", 100.5);
            p.put("dqHkr", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
            p.put("paid", false);
            periods.add(p);
            due.add(Calendar.DAY_OF_MONTH, 30);
        }
        b.put("periods", periods);
        server.store.data.getJSONArray("bills").add(b);
        return b;
    }

    /** The shown page of RepaymentManage's tab (0 this month, 1 all). */
    private View tab(Activity manage, int paymentType) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) manage).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("param1") == paymentType) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + paymentType);
    }

    private static RecyclerView rows(View page) {
        return ((SwipeRefreshRecyclerView) page.findViewById(R.id.refresh_recyclerView)).getScrollView();
    }

    /** Job 42: this month's bill is chosen and repaid; the pay order is made, the bill stays until the provider pays. */
    @Test
    public void repayThisMonthsBill() throws Exception {
        JSONObject b = bill("xf1", 10);
        Activity manage = Robolectric.buildActivity(RepaymentManageActivity.class,
                new Intent(app, RepaymentManageActivity.class).putExtra("creditPaymentFlag", "1")).setup().get();
        Screens.settle(manage);
        View month = tab(manage, 0);
        assertEquals(1, rows(month).getAdapter().getItemCount());
        assertEquals(3, rows(tab(manage, 1)).getAdapter().getItemCount());
        View row = rows(month).getChildAt(0);
        String shown = Screens.texts(row);
        assertTrue(shown, shown.contains("100.50元") && shown.contains("第1/3期 无线蓝牙耳机") && shown.contains("距还款日10天"));

        row.performClick();
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(VerifyOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o1", order.getStringExtra("orderId"));

        row.findViewById(R.id.cb_choose).performClick();
        assertEquals("待还总额：¥100.50", ((TextView) month.findViewById(R.id.tv_lottery_product_name)).getText().toString());
        month.findViewById(R.id.btn_now_repayment).performClick();
        Intent repay = Screens.settle(manage);
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("xf1", repay.getStringExtra("creditPaymentids"));
        assertEquals("100.50", repay.getStringExtra("productAllPrice"));

        Activity pay = Robolectric.buildActivity(RepaymentActivity.class, repay).setup().get();
        Screens.settle(pay);
        assertTrue(Screens.texts(pay).contains("还款金额：¥100.50"));
        JSONObject repayBill = server.store.data.getJSONArray("repayBills").getJSONObject(0);
        assertEquals("xf1", repayBill.getString("xfBillInfo"));
        assertFalse(repayBill.getString("payOrderId").isEmpty());

        pay.findViewById(R.id.pay_alipay).performClick();
        assertNull(Screens.settle(pay));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals("0", repayBill.getString("state"));
        assertFalse(b.getJSONArray("periods").getJSONObject(0).getBooleanValue("paid"));
    }

    /** Job 42, rule: repaying with no bill chosen asks for one and goes nowhere. */
    @Test
    public void repayWithNothingChosen() throws Exception {
        bill("xf1", 10);
        Activity manage = Robolectric.buildActivity(RepaymentManageActivity.class).setup().get();
        Screens.settle(manage);
        tab(manage, 0).findViewById(R.id.btn_now_repayment).performClick();
        assertNull(Screens.settle(manage));
        assertEquals("请选择要还款的账单", ShadowToast.getTextOfLatestToast());
    }

    /** Job 42, rule: choosing a later period of a bill first asks to take the earlier ones too, then repays them all. */
    @Test
    public void laterPeriodTakesTheEarlierOnes() throws Exception {
        bill("xf1", 10);
        Activity manage = Robolectric.buildActivity(RepaymentManageActivity.class).setup().get();
        Screens.settle(manage);
        View all = tab(manage, 1);
        rows(all).getChildAt(1).findViewById(R.id.cb_choose).performClick();
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("待还总额：¥301.50", ((TextView) all.findViewById(R.id.tv_lottery_product_name)).getText().toString());
        all.findViewById(R.id.btn_now_repayment).performClick();
        Intent repay = Screens.settle(manage);
        assertEquals("xf1,xf1,xf1", repay.getStringExtra("creditPaymentids"));
        assertEquals("301.50", repay.getStringExtra("productAllPrice"));
    }

    /** Job 43: the overdue screen takes every open period at once and repays them together. */
    @Test
    public void repayOverdueBills() throws Exception {
        bill("xf1", -5);
        Activity bad = Robolectric.buildActivity(CreditBadLoansActivity.class).setup().get();
        Screens.settle(bad);
        RecyclerView list = ((SwipeRefreshRecyclerView) bad.findViewById(R.id.refresh_recyclerView)).getScrollView();
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(list.getChildAt(0)).contains("已逾期5天"));
        assertEquals("待还总额：¥301.50", ((TextView) bad.findViewById(R.id.tv_lottery_product_name)).getText().toString());
        bad.findViewById(R.id.btn_now_repayment).performClick();
        Intent repay = Screens.settle(bad);
        assertEquals(RepaymentActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("xf1,xf1,xf1", repay.getStringExtra("creditPaymentids"));
        assertEquals("301.50", repay.getStringExtra("productAllPrice"));
    }

    /** Job 44: the loan order is listed with its state and amount; its contract opens on the signing service's page. */
    @Test
    public void loanOrderContract() throws Exception {
        bill("xf1", 10);
        Activity orders = Robolectric.buildActivity(CreditLoanOrderActivity.class).setup().get();
        Screens.settle(orders);
        View row = ((SwipeRefreshRecyclerView) orders.findViewById(R.id.refresh_recyclerView)).getScrollView().getChildAt(0);
        String shown = Screens.texts(row);
        assertTrue(shown, shown.contains("待放款") && shown.contains("¥286.50"));
        row.findViewById(R.id.btn_look_contract).performClick();
        Intent contract = Screens.settle(orders);
        assertEquals(ProductContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("htxf1", contract.getStringExtra("contractId"));
        assertEquals(1, contract.getIntExtra("typeFlag", 0));

        Activity page = Robolectric.buildActivity(ProductContractActivity.class, contract).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("contractId=htxf1&token=" + contract.getStringExtra("contractToken")));
    }
}

package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.pay.ReflectActivity;
import com.bradelix.activity.setting.MyIntegralSignInActivity;
import com.bradelix.activity.setting.MyWalletActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.view.CustomPayDialogView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet, withdrawing and the daily sign-in (screens no built screen starts): the rule each checks,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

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
        // runs ButterKnife's posted re-enabling of clicks before the looper is reset for the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** Wallet: without credit it offers to open it and leads to the credit hub. */
    @Test
    public void walletWithoutCreditLeadsToCreditApplication() throws Exception {
        server.store.data.getJSONObject("credit").getJSONObject("1001").put("creditFlag", "0");
        MyWalletActivity wallet = Screens.open(MyWalletActivity.class, new Intent());
        Screens.settle(wallet);
        assertTrue(Screens.texts(wallet), Screens.texts(wallet).contains(app.getString(R.string.text_credit_not_yet_open_credit)));

        Screens.clickText(wallet.getWindow().getDecorView(), app.getString(R.string.text_open_credit));
        assertEquals(CreditPromoteAmountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Withdraw, rule: less than 1 or more than the balance is refused before any password is asked. */
    @Test
    public void withdrawBelowOneOrOverBalanceIsRefused() {
        ReflectActivity withdraw = Screens.open(ReflectActivity.class, new Intent().putExtra("cashBalance", "20.00"));
        assertTrue(Screens.texts(withdraw).contains("20.00"));
        Screens.type(withdraw, R.id.et_money, "0.5");
        Screens.tap(withdraw.findViewById(R.id.btn_next));
        assertEquals("请输入大于1的整数", ShadowToast.getTextOfLatestToast());

        Screens.type(withdraw, R.id.et_money, "30");
        Screens.tap(withdraw.findViewById(R.id.btn_next));

        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** Withdraw: the amount entered, once the password dialog is confirmed, is the amount asked for. */
    @Test
    public void withdrawAsksForTheAmountEntered() throws Exception {
        final String[] asked = new String[1];
        server.route("/a/app/withdrawCash", r -> {
            asked[0] = r.param("cashval");
            return BackendServer.err("请填写提现金额和银行卡信息");
        });
        ReflectActivity withdraw = Screens.open(ReflectActivity.class, new Intent().putExtra("cashBalance", "20.00"));
        Screens.type(withdraw, R.id.et_money, "10");
        Screens.tap(withdraw.findViewById(R.id.btn_next));
        Dialog password = Screens.shownDialog(CustomPayDialogView.class);
        ((EditText) password.findViewById(R.id.et_pay_pwd)).setText("123456");
        Screens.tap(password.findViewById(R.id.dialog_text_right));
        Screens.settle(withdraw);

        assertEquals("10", asked[0]);
    }

    /** Daily sign-in, rule: once a day; the first adds the points and closes, a second the same day is refused. */
    @Test
    public void signInOnceADay() throws Exception {
        for (int i = 0; i < 2; i++) {
            MyIntegralSignInActivity signIn = Screens.open(MyIntegralSignInActivity.class, new Intent());
            Screens.settle(signIn);
            Screens.clickText(signIn.getWindow().getDecorView(), app.getString(R.string.btn_daily_sign_in));
            Screens.settle(signIn);
            assertEquals(i == 0, signIn.isFinishing());
        }
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.data.getJSONObject("wallets").getJSONObject("1001").getIntValue("pointsSum"));
    }
}

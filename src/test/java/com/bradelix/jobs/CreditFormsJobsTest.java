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
import android.provider.Settings;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditSocialCardActivity;
import com.bradelix.activity.credit.CreditTestApplyActivity;
import com.bradelix.activity.main.ApplyLoanActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.credit.activity.XySubmitSuccessActivity;
import com.bradelix.credit.activity.XyUploadDataSelfActivity;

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
 * The credit test, the other credit evidence and the student-loan forms, which no
 * built screen starts: one rule each that their screens check, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditFormsJobsTest {

    /** A valid ID number of an adult (born 1998-05-20). */
    private static final String ID_CARD = "110101199805201239";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Screens.logIn(server, "13800000000");
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private JSONObject credit() {
        return server.store.data.getJSONObject("credit").getJSONObject("1001");
    }

    /** Rule: an applicant under 18 is turned away before anything is sent. */
    @Test
    public void creditTestRefusesMinors() throws Exception {
        Activity apply = Robolectric.buildActivity(CreditTestApplyActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("110101201505201237");
        Screens.tap(apply.findViewById(R.id.cb_checkbox));
        Screens.tap(apply.findViewById(R.id.btn_check_amount));
        assertEquals(app.getString(R.string.toast_credit_apply_limit_year), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(apply));
        assertNull(credit().getJSONObject("test"));
    }

    /** Rule: the social-security card is not sent without its password. */
    @Test
    public void socialCardNeedsPassword() throws Exception {
        Activity card = Robolectric.buildActivity(CreditSocialCardActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.et_social_card)).setText("6222000011112222");
        ((EditText) card.findViewById(R.id.et_social_card_open)).setText("中国工商银行");
        Screens.tap(card.findViewById(R.id.btn_submit));
        assertEquals(app.getString(R.string.hint_credit_input_social_card_password), ShadowToast.getTextOfLatestToast());
        Screens.settle(card);
        assertFalse(card.isFinishing());
        assertEquals("1", credit().getString("sbzm"));
    }

    /** Rule: the three-step loan form holds at step two until a reason is chosen. */
    @Test
    public void applyLoanHoldsUntilAReasonIsChosen() throws Exception {
        Activity loan = Robolectric.buildActivity(ApplyLoanActivity.class).setup().get();
        ((EditText) loan.findViewById(R.id.et_apply_name)).setText("张三");
        ((EditText) loan.findViewById(R.id.et_apply_idcard)).setText(ID_CARD);
        Screens.tap(loan.findViewById(R.id.rl_apply_inSchool));
        shadowOf(loan).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("putTitle", "北区校园").putExtra("resultId", "c1"));
        Screens.tap(loan.findViewById(R.id.rl_apply_loan_purpose));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
        Screens.tap(loan.findViewById(R.id.btn_next1));
        Screens.tap(loan.findViewById(R.id.btn_next2));

        assertEquals(app.getString(R.string.toast_please_choose_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(loan.findViewById(R.id.ll_step2).isShown());
        assertFalse(loan.findViewById(R.id.ll_step3).isShown());
        assertTrue(server.store.data.getJSONArray("loanApplications").isEmpty());
    }

    /** Rule: the trade password set on submitting the documents is taken only when it is entered twice alike. */
    @Test
    public void theTradePasswordMustBeEnteredTwiceAlike() throws Exception {
        Activity upload = Robolectric.buildActivity(XyUploadDataSelfActivity.class).setup().get();
        Screens.tap(upload.findViewById(R.id.btn_submit));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_trade_pwd)).setText("123456");
        ((EditText) password.findViewById(R.id.et_verify_trade_pwd)).setText("123465");
        Screens.tap(password.findViewById(R.id.btn_sure));

        assertEquals(app.getString(R.string.toast_xinyong_pwd_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(password.isShowing());

        ((EditText) password.findViewById(R.id.et_verify_trade_pwd)).setText("123456");
        Screens.tap(password.findViewById(R.id.btn_sure));
        assertEquals(XySubmitSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(password.isShowing());
    }
}

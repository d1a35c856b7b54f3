package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditLoanCashActivity;
import com.bradelix.activity.credit.CreditSchoolRollActivity;
import com.bradelix.activity.credit.CreditSocialCardActivity;
import com.bradelix.activity.credit.CreditTestActivity;
import com.bradelix.activity.credit.CreditTestApplyActivity;
import com.bradelix.activity.credit.CreditTestResultActivity;
import com.bradelix.activity.credit.CreditUploadImageActivity;
import com.bradelix.activity.credit.CreditUploadInfoActivity;
import com.bradelix.activity.main.ApplyLoanActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.StudentLoanActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.credit.activity.XyIdentifyInfoActivity;
import com.bradelix.credit.activity.XyLoginActivity;
import com.bradelix.credit.activity.XyRollIdentifyActivity;
import com.bradelix.credit.activity.XyRollInfoActivity;
import com.bradelix.credit.activity.XySubmitSuccessActivity;
import com.bradelix.credit.activity.XyUploadDataSelfActivity;
import com.bradelix.model.ContacterRelationModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Jobs 45-48 (section a, D): the credit test and loan-cash application, the other credit evidence
 * (social-security card, school-roll photo, image upload), the student-loan forms and the old credit
 * wallet's screens, through the app's own screens against the backend stand-in.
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

    private static void clickInDialog(String text) {
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Confirms the shown picker sheet. */
    private static void confirmPicker() {
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
    }

    /** Taps that view and answers the screen it starts for a result with what the picker would hand back. */
    private void pick(Activity screen, int viewId, Intent answer) {
        Screens.tap(screen.findViewById(viewId));
        Intent asked = shadowOf(app).getNextStartedActivity();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /** What SelectSchoolNewActivity hands back for a pick (flag 1). */
    private static Intent school() {
        return new Intent().putExtra("putTitle", "北区校园").putExtra("resultId", "c1");
    }

    /** What CreditAddContacterActivity hands back: three emergency contacts. */
    private static Intent contacts() {
        return new Intent().putExtra("emergencyContacter", new ArrayList<>(Arrays.asList(
                new ContacterRelationModel("父亲", "张大山", "13900000001"),
                new ContacterRelationModel("母亲", "李小花", "13900000002"),
                new ContacterRelationModel("同学", "王小明", "13900000003"))));
    }

    /** A photo in the phone's gallery, as MultiImageSelectorActivity hands it back. */
    private Intent photo() throws Exception {
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file.getPath())));
    }

    /** Job 45: the credit test asks for the applicant's details, grants a limit, and later shows the result at once. */
    @Test
    public void creditTest() throws Exception {
        Activity test = Robolectric.buildActivity(CreditTestActivity.class).setup().get();
        Screens.tap(test.findViewById(R.id.btn_test));
        Intent next = Screens.settle(test);
        assertEquals(CreditTestApplyActivity.class.getName(), next.getComponent().getClassName());

        Activity apply = Robolectric.buildActivity(CreditTestApplyActivity.class, next).setup().get();
        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_idcard)).setText(ID_CARD);
        pick(apply, R.id.rl_select_school, school());
        pick(apply, R.id.rl_emergency_contacter, contacts());
        ((android.widget.CheckBox) apply.findViewById(R.id.cb_checkbox)).setChecked(true);
        Screens.tap(apply.findViewById(R.id.btn_check_amount));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        Intent result = Screens.settle(apply);
        assertEquals(CreditTestResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", credit().getJSONObject("test").getString("flag"));

        Activity shown = Robolectric.buildActivity(CreditTestResultActivity.class, result).setup().get();
        assertEquals("恭喜你通过测评，额度已发放到你的账户", ((TextView) shown.findViewById(R.id.tv_result_explain)).getText().toString());

        Screens.tap(test.findViewById(R.id.btn_test));
        Intent again = Screens.settle(test);
        assertEquals(CreditTestResultActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Job 45, rule: an applicant under 18 is turned away before anything is sent. */
    @Test
    public void creditTestRefusesMinors() throws Exception {
        Activity apply = Robolectric.buildActivity(CreditTestApplyActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.et_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.et_idcard)).setText("110101201505201237");
        ((android.widget.CheckBox) apply.findViewById(R.id.cb_checkbox)).setChecked(true);
        Screens.tap(apply.findViewById(R.id.btn_check_amount));
        assertEquals(app.getString(R.string.toast_credit_apply_limit_year), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(apply));
        assertNull(credit().getJSONObject("test"));
    }

    /** Job 45: the loan-cash application is sent with the school-roll details and leads on to the document upload. */
    @Test
    public void loanCashApplication() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        Activity cash = Robolectric.buildActivity(CreditLoanCashActivity.class).setup().get();
        ((EditText) cash.findViewById(R.id.et_apply_name)).setText("张三");
        ((EditText) cash.findViewById(R.id.et_apply_idcard)).setText(ID_CARD);
        ((EditText) cash.findViewById(R.id.et_shipping_address)).setText("北区宿舍5号楼");
        pick(cash, R.id.rl_apply_inSchool, school());
        pick(cash, R.id.rl_emergency_contacter, contacts());
        Screens.tap(cash.findViewById(R.id.rl_entrance_date));
        confirmPicker();
        Screens.tap(cash.findViewById(R.id.rl_length_of_schooling));
        confirmPicker();
        assertEquals("四年", ((TextView) cash.findViewById(R.id.tv_length_of_schooling)).getText().toString());
        Screens.tap(cash.findViewById(R.id.btn_next1));
        clickInDialog("确定");
        Intent upload = Screens.settle(cash);
        assertEquals(CreditUploadInfoActivity.class.getName(), upload.getComponent().getClassName());
        JSONObject sent = credit().getJSONObject("application");
        assertEquals("北区校园", sent.getString("schoolName"));
        assertEquals("13900000001", sent.getString("jjlxrsj1"));
        // four years of schooling from the entrance date (four years ago by default) ends this June
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "-06-01", sent.getString("yjbysj"));
    }

    /** Job 46: the social-security card, a school-roll photo and an insurance photo are sent to the credit profile. */
    @Test
    public void otherCreditEvidence() throws Exception {
        Activity card = Robolectric.buildActivity(CreditSocialCardActivity.class).setup().get();
        ((EditText) card.findViewById(R.id.et_social_card)).setText("6222 0000 1111 2222");
        ((EditText) card.findViewById(R.id.et_passward).findViewById(R.id.et_content)).setText("135790");
        ((EditText) card.findViewById(R.id.et_social_card_open)).setText("中国工商银行");
        Screens.tap(card.findViewById(R.id.btn_submit));
        clickInDialog("确定");
        Screens.settle(card);
        assertTrue(card.isFinishing());
        assertEquals("0", credit().getString("sbzm"));
        assertEquals("6222000011112222", credit().getString("sbBandCard"));

        Activity roll = Robolectric.buildActivity(CreditSchoolRollActivity.class).setup().get();
        pick(roll, R.id.iv_photo_a, photo());
        Screens.settle(roll);
        assertTrue(roll.isFinishing());
        assertTrue(credit().getJSONObject("pictures").containsValue(shadowOf(roll).getResultIntent().getStringExtra("picurl")));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity upload = Robolectric.buildActivity(CreditUploadImageActivity.class,
                new Intent(app, CreditUploadImageActivity.class).putExtra("updateImgFlag", 4)).setup().get();
        pick(upload, R.id.btn_select_photo, photo());
        Screens.tap(upload.findViewById(R.id.btn_submit_photo));
        Screens.settle(upload);
        assertTrue(upload.isFinishing());
        assertTrue(credit().getJSONObject("pictures").containsKey("sbPicUrl"));
    }

    /** Job 46, rule: the social-security card is not sent without its password. */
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

    /** Job 47: the student-loan form is sent and, confirmed, leads back home. */
    @Test
    public void studentLoanApplication() throws Exception {
        Activity loan = Robolectric.buildActivity(StudentLoanActivity.class).setup().get();
        ((EditText) loan.findViewById(R.id.et_apply_name)).setText("张三");
        ((EditText) loan.findViewById(R.id.et_apply_phone)).setText("13800000000");
        ((EditText) loan.findViewById(R.id.et_apply_idcard)).setText(ID_CARD);
        pick(loan, R.id.rl_apply_inSchool, school());
        Screens.tap(loan.findViewById(R.id.rl_apply_loan_purpose));
        confirmPicker();
        Screens.tap(loan.findViewById(R.id.rb_2));
        Screens.tap(loan.findViewById(R.id.btn_submit));
        Screens.settle(loan);
        JSONArray sent = server.store.data.getJSONArray("loanApplications");
        assertEquals(1, sent.size());
        assertEquals(ID_CARD, sent.getJSONObject(0).getString("identifyCode"));
        assertEquals(((TextView) loan.findViewById(R.id.rb_2)).getText().toString(), sent.getJSONObject(0).getString("reason"));
        clickInDialog("确定");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("currentPager", -1));
    }

    /** Job 47: the three-step form holds at step two until a reason is chosen, then sends with the login phone. */
    @Test
    public void applyLoanInThreeSteps() throws Exception {
        Activity loan = Robolectric.buildActivity(ApplyLoanActivity.class).setup().get();
        ((EditText) loan.findViewById(R.id.et_apply_name)).setText("张三");
        ((EditText) loan.findViewById(R.id.et_apply_idcard)).setText(ID_CARD);
        pick(loan, R.id.rl_apply_inSchool, school());
        Screens.tap(loan.findViewById(R.id.rl_apply_loan_purpose));
        confirmPicker();
        Screens.tap(loan.findViewById(R.id.btn_next1));
        Screens.tap(loan.findViewById(R.id.btn_next2));
        assertEquals(app.getString(R.string.toast_please_choose_reason), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, loan.findViewById(R.id.ll_step2).getVisibility());
        Screens.tap(loan.findViewById(R.id.rb_1));
        Screens.tap(loan.findViewById(R.id.btn_next2));
        assertEquals(View.VISIBLE, loan.findViewById(R.id.ll_step3).getVisibility());
        Screens.tap(loan.findViewById(R.id.btn_know));
        Screens.settle(loan);
        JSONObject sent = server.store.data.getJSONArray("loanApplications").getJSONObject(0);
        assertEquals("13800000000", sent.getString("phone"));
        assertEquals("c1", sent.getString("lyXqxxId"));
    }

    /** Job 48: the old credit wallet walks from its login through identity and school roll to the upload page and the trade password. */
    @Test
    public void oldCreditWallet() throws Exception {
        Activity login = Robolectric.buildActivity(XyLoginActivity.class).setup().get();
        Screens.tap(login.findViewById(R.id.btn_login));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(XyRollIdentifyActivity.class.getName(), next.getComponent().getClassName());
        Activity identify = Robolectric.buildActivity(XyRollIdentifyActivity.class, next).setup().get();
        Screens.tap(identify.findViewById(R.id.btn_next));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(XyIdentifyInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(XyIdentifyInfoActivity.class, next).setup().get();
        Screens.tap(info.findViewById(R.id.btn_next));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(XyRollInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity roll = Robolectric.buildActivity(XyRollInfoActivity.class, next).setup().get();
        Screens.tap(roll.findViewById(R.id.rl_entrance_date));
        clickInDialog("确定");
        assertFalse(((TextView) roll.findViewById(R.id.tv_entrance_date)).getText().toString().isEmpty());
        Screens.tap(roll.findViewById(R.id.btn_submit));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(XyUploadDataSelfActivity.class.getName(), next.getComponent().getClassName());

        Activity upload = Robolectric.buildActivity(XyUploadDataSelfActivity.class, next).setup().get();
        Screens.tap(upload.findViewById(R.id.rl_idcard_front));
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("updateImgFlag", 0));
        Screens.tap(upload.findViewById(R.id.btn_submit));
        Dialog setPwd = ShadowDialog.getLatestDialog();
        ((EditText) setPwd.findViewById(R.id.et_trade_pwd)).setText("246810");
        ((EditText) setPwd.findViewById(R.id.et_verify_trade_pwd)).setText("246810");
        Screens.tap(setPwd.findViewById(R.id.btn_sure));
        assertEquals(XySubmitSuccessActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

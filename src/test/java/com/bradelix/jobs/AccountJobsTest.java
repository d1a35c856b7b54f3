package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.login.FastLoginActivity;
import com.bradelix.activity.login.FindPwdActivity;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.login.RegActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.setting.AccountSafeActivity;
import com.bradelix.activity.setting.MyInfoActivity;
import com.bradelix.activity.setting.SettingActivity;
import com.bradelix.activity.setting.SetupHeadActivity;
import com.bradelix.activity.setting.SetupNicknameActivity;
import com.bradelix.activity.setting.SetupPayPwdActivity;
import com.bradelix.activity.setting.SetupPwdActivity;
import com.bradelix.activity.setting.SetupPwdSuccessActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.utils.Md5Utils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The account jobs (jobs.md a, B 7-13) through the app's screens against the backend stand-in:
 * log in, quick login, register, recover the password, edit the profile, the settings and the
 * account safety screens (job 14, the addresses, is in AddressJobsTest). The area is chosen as SelectAreaActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The seeded account; its password is 123456. */
    private static final String PHONE = "13800000000";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        Screens.chooseArea();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    // ---- 7: log in with phone and password ----

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Screens.type(login, R.id.et_phone, PHONE);
        Screens.type(login, R.id.et_pwd, "123456");
        Screens.tap(login.findViewById(R.id.btn_login));
        Screens.settle(login);

        assertTrue(login.isFinishing());
        JSONObject user = server.store.userByPhone(PHONE);
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals(user.getString("uuid"), prefs.getString("loginUuid", ""));
        assertEquals("1001", prefs.getString("loginMemberid", ""));
        assertEquals("演示用户", prefs.getString("loginNickName", ""));
        assertEquals("11", user.getString("areaId"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Screens.type(login, R.id.et_phone, PHONE);
        Screens.type(login, R.id.et_pwd, "654321");
        Screens.tap(login.findViewById(R.id.btn_login));
        Screens.settle(login);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(PreferenceHelper.getInstance(app).getBoolean("isLogin", false));
    }

    // ---- 8: quick login with an SMS code ----

    @Test
    public void quickLoginWithAnSmsCode() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Screens.tap(login.findViewById(R.id.tv_fast_login));
        FastLoginActivity fast = Screens.open(FastLoginActivity.class, shadowOf(login).getNextStartedActivity());
        Screens.type(fast, R.id.et_phone, "13700001111");
        askSmsCode(fast);
        Screens.type(fast, R.id.et_ver_code, server.smsCode("13700001111"));
        Screens.tap(fast.findViewById(R.id.btn_login));
        Screens.settle(fast);

        assertTrue(fast.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fast).getResultCode());
        JSONObject user = server.store.userByPhone("13700001111");
        assertNotNull(user);
        assertEquals(user.getJSONObject("memberInfo").getString("id"),
                PreferenceHelper.getInstance(app).getString("loginMemberid", ""));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        FastLoginActivity fast = Screens.open(FastLoginActivity.class, new Intent(app, FastLoginActivity.class).putExtra("typeFlag", 1));
        Screens.type(fast, R.id.et_phone, PHONE);
        askSmsCode(fast);
        String code = server.smsCode(PHONE);
        Screens.type(fast, R.id.et_ver_code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        Screens.tap(fast.findViewById(R.id.btn_login));
        Screens.settle(fast);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(fast.isFinishing());
    }

    // ---- 9: register ----

    @Test
    public void registerAndComeBackToLoginWithThePhone() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Screens.tap(login.findViewById(R.id.tv_operate));
        Intent toReg = shadowOf(login).getNextStartedActivity();
        RegActivity reg = Screens.open(RegActivity.class, toReg);
        Screens.type(reg, R.id.et_phone, "13922223333");
        askSmsCode(reg);
        Screens.type(reg, R.id.et_ver_code, server.smsCode("13922223333"));
        Screens.type(reg, R.id.et_pwd, "abc12345");
        // the referral code, scanned from the referrer's invite QR code
        reg.findViewById(R.id.iv_scan).performClick();
        Intent toScan = shadowOf(reg).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), toScan.getComponent().getClassName());
        shadowOf(reg).receiveResult(toScan, Activity.RESULT_OK,
                new Intent(toScan).putExtra("scanCode", "http://www.shop.example/gift.htm?code=R1001"));
        Screens.tap(reg.findViewById(R.id.btn_reg));
        Screens.settle(reg);

        assertTrue(ShadowToast.getTextOfLatestToast(), reg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        JSONObject user = server.store.userByPhone("13922223333");
        assertEquals(Md5Utils.md5("abc12345"), user.getString("password"));
        assertEquals("R1001", user.getString("refereecode"));
        assertEquals("11", user.getString("areaId"));

        shadowOf(login).receiveResult(toReg, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        assertEquals("13922223333", Screens.field(login, R.id.et_phone).getText().toString());
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        RegActivity reg = Screens.open(RegActivity.class, new Intent(app, RegActivity.class));
        Screens.type(reg, R.id.et_phone, PHONE);
        askSmsCode(reg);
        Screens.type(reg, R.id.et_ver_code, server.smsCode(PHONE));
        Screens.type(reg, R.id.et_pwd, "abc12345");
        Screens.tap(reg.findViewById(R.id.btn_reg));
        Screens.settle(reg);

        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        assertEquals(Md5Utils.md5("123456"), server.store.userByPhone(PHONE).getString("password"));
    }

    // ---- 10: recover a forgotten password ----

    @Test
    public void recoverAForgottenPassword() throws Exception {
        LoginActivity login = Screens.open(LoginActivity.class, new Intent(app, LoginActivity.class));
        Screens.tap(login.findViewById(R.id.tv_froget_pwd));
        Intent toFind = shadowOf(login).getNextStartedActivity();
        FindPwdActivity find = Screens.open(FindPwdActivity.class, toFind);
        Screens.type(find, R.id.et_phone, PHONE);
        askSmsCode(find);
        Screens.type(find, R.id.et_ver_code, server.smsCode(PHONE));
        Screens.type(find, R.id.et_pwd, "newpass88");
        Screens.tap(find.findViewById(R.id.btn_sure));
        Screens.settle(find);

        assertTrue(find.isFinishing());
        assertEquals(Md5Utils.md5("newpass88"), server.store.userByPhone(PHONE).getString("password"));
        shadowOf(login).receiveResult(toFind, Activity.RESULT_OK, shadowOf(find).getResultIntent());
        assertEquals(PHONE, Screens.field(login, R.id.et_phone).getText().toString());
    }

    @Test
    public void aPasswordWithOtherThanLettersAndDigitsIsNotSent() throws Exception {
        FindPwdActivity find = Screens.open(FindPwdActivity.class, new Intent(app, FindPwdActivity.class));
        Screens.type(find, R.id.et_phone, PHONE);
        Screens.type(find, R.id.et_ver_code, "123456");
        Screens.type(find, R.id.et_pwd, "new pass!");
        Screens.tap(find.findViewById(R.id.btn_sure));
        Screens.settle(find);

        assertTrue(Screens.texts(find).contains(app.getString(R.string.hint_text_input_pwd_matches)));
        assertFalse(find.isFinishing());
        assertEquals(Md5Utils.md5("123456"), server.store.userByPhone(PHONE).getString("password"));
    }

    // ---- 11: edit profile ----

    @Test
    public void editNicknameBirthdayAndSchool() throws Exception {
        Screens.signIn();
        MyInfoActivity info = Screens.open(MyInfoActivity.class, new Intent(app, MyInfoActivity.class));
        Screens.settle(info);
        String shown = Screens.texts(info);
        assertTrue(shown, shown.contains("演示用户") && shown.contains("北区校园") && shown.contains("1998-05-20"));
        JSONObject member = server.store.userByPhone(PHONE).getJSONObject("memberInfo");

        // nickname
        Screens.tap(info.findViewById(R.id.ll_nickname));
        Intent toNickname = shadowOf(info).getNextStartedActivity();
        assertEquals("演示用户", toNickname.getStringExtra("loginNickName"));
        SetupNicknameActivity nickname = Screens.open(SetupNicknameActivity.class, toNickname);
        Screens.type(nickname, R.id.et_nickname, "小白");
        Screens.tap(nickname.findViewById(R.id.btn_save));
        Screens.settle(nickname);
        assertTrue(nickname.isFinishing());
        assertEquals("小白", member.getString("nickname"));
        shadowOf(info).receiveResult(toNickname, Activity.RESULT_OK, shadowOf(nickname).getResultIntent());

        // birthday, on the date picker's wheels
        Screens.tap(info.findViewById(R.id.ll_date_birth));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup wheels = (ViewGroup) picker.findViewById(app.getResources().getIdentifier("timepicker", "id", app.getPackageName()));
        ((NumberPicker) wheels.getChildAt(0)).setValue(2000);
        ((NumberPicker) wheels.getChildAt(1)).setValue(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(2);
        picker.findViewWithTag("submit").performClick();
        Screens.settle(info);
        assertEquals("2000-01-02", member.getString("birth"));

        // school, picked from the campus list
        Screens.tap(info.findViewById(R.id.ll_my_school));
        Intent toSchool = shadowOf(info).getNextStartedActivity();
        SelectSchoolNewActivity school = Screens.open(SelectSchoolNewActivity.class, toSchool);
        Screens.settle(school);
        ((SwipeRefreshRecyclerView) school.findViewById(R.id.lv_school)).getScrollView().getChildAt(1).performClick();
        assertTrue(school.isFinishing());
        shadowOf(info).receiveResult(toSchool, Activity.RESULT_OK, shadowOf(school).getResultIntent());
        Screens.settle(info);
        assertEquals("c2", member.getString("campusId"));

        shown = Screens.texts(info);
        assertTrue(shown, shown.contains("小白") && shown.contains("2000-01-02") && shown.contains("东区校园"));
    }

    @Test
    public void pickAnAvatar() throws Exception {
        Screens.signIn();
        MyInfoActivity info = Screens.open(MyInfoActivity.class, new Intent(app, MyInfoActivity.class));
        Screens.tap(info.findViewById(R.id.rl_head));
        Intent toHead = shadowOf(info).getNextStartedActivity();
        SetupHeadActivity head = Screens.open(SetupHeadActivity.class, toHead);
        Screens.settle(head);
        GridView avatars = (GridView) head.findViewById(R.id.gv_head);
        avatars.performItemClick(avatars.getAdapter().getView(2, null, avatars), 2, 2);
        Screens.tap(head.findViewById(R.id.btn_save));
        Screens.settle(head);

        assertTrue(head.isFinishing());
        assertEquals("/picturePath/avatar/3.png", server.store.userByPhone(PHONE).getJSONObject("memberInfo").getString("avatarUrl"));
        assertEquals("/picturePath/avatar/3.png", shadowOf(head).getResultIntent().getStringExtra("loginAvatarUrl"));
        assertEquals("/picturePath/avatar/3.png", PreferenceHelper.getInstance(app).getString("loginAvatarUrl", ""));
    }

    @Test
    public void aNicknameOverTwentyCharactersIsNotSent() throws Exception {
        Screens.signIn();
        SetupNicknameActivity nickname = Screens.open(SetupNicknameActivity.class, new Intent(app, SetupNicknameActivity.class));
        Screens.type(nickname, R.id.et_nickname, "一二三四五六七八九十一二三四五六七八九十一");
        Screens.tap(nickname.findViewById(R.id.btn_save));
        Screens.settle(nickname);

        assertEquals(app.getString(R.string.toast_add_nickname_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("演示用户", server.store.userByPhone(PHONE).getJSONObject("memberInfo").getString("nickname"));
    }

    // ---- 12: settings ----

    @Test
    public void changeLoginPasswordFromSettings() throws Exception {
        Screens.signIn();
        SettingActivity settings = Screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        Screens.tap(settings.findViewById(R.id.tv_account_safe));
        SetupPwdActivity setup = Screens.open(SetupPwdActivity.class, shadowOf(settings).getNextStartedActivity());
        askSmsCode(setup);
        Screens.type(setup, R.id.et_ver_code, server.smsCode(PHONE));
        Screens.type(setup, R.id.et_pwd, "abc777");
        Screens.tap(setup.findViewById(R.id.btn_submit));
        Intent toSuccess = Screens.settle(setup);

        assertEquals(Md5Utils.md5("abc777"), server.store.userByPhone(PHONE).getString("password"));
        SetupPwdSuccessActivity success = Screens.open(SetupPwdSuccessActivity.class, toSuccess);
        Screens.tap(success.findViewById(R.id.btn_back_login));
        Intent toLogin = shadowOf(success).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(PHONE, toLogin.getStringExtra("loginPhone"));
        assertEquals(2, toLogin.getIntExtra("typeFlag", 0));
    }

    @Test
    public void clearCacheAboutAndLogOut() throws Exception {
        Screens.signIn();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "picture.cache"))) {
            out.write(new byte[200 * 1024]);
        }
        SettingActivity settings = Screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals("200.00KB", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());

        Screens.tap(settings.findViewById(R.id.rl_clean_cache));
        assertEquals(app.getString(R.string.text_clean_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("0K", ((TextView) settings.findViewById(R.id.tv_cache)).getText().toString());
        assertFalse(new File(app.getCacheDir(), "picture.cache").exists());

        Screens.tap(settings.findViewById(R.id.tv_account_about));
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toAbout.getComponent().getClassName());
        assertEquals(7, toAbout.getIntExtra("typeFlag", 0));
        WebViewActivity about = Screens.open(WebViewActivity.class, toAbout);
        assertEquals(app.getString(R.string.title_bar_about_us), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());

        Screens.tap(settings.findViewById(R.id.btn_quit));
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.btn_sure));
        assertTrue(settings.isFinishing());
        assertFalse(PreferenceHelper.getInstance(app).getBoolean("isLogin", true));
        assertEquals("", PreferenceHelper.getInstance(app).getString("loginUuid", null));
    }

    @Test
    public void settingsHideTheAccountRowsWhenLoggedOut() {
        SettingActivity settings = Screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));

        assertEquals(View.GONE, settings.findViewById(R.id.btn_quit).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_account_safe).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_account_address).getVisibility());
    }

    // ---- 13: account safety and pay password ----

    @Test
    public void setThePayPasswordFromAccountSafety() throws Exception {
        Screens.signIn();
        String[] rows = app.getResources().getStringArray(R.array.account_safe);
        AccountSafeActivity safe = Screens.open(AccountSafeActivity.class, new Intent(app, AccountSafeActivity.class));
        Screens.settle(safe);
        assertTrue(Screens.texts(safe).contains(rows[1]));

        ListView list = (ListView) safe.findViewById(R.id.lv_account_safe);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent toPayPwd = shadowOf(safe).getNextStartedActivity();
        assertEquals(1, toPayPwd.getIntExtra("typeFlag", 0));
        SetupPayPwdActivity payPwd = Screens.open(SetupPayPwdActivity.class, toPayPwd);
        askSmsCode(payPwd);
        Screens.type(payPwd, R.id.et_ver_code, server.smsCode(PHONE));
        Screens.type(payPwd, R.id.et_pwd, "pay123");
        Screens.tap(payPwd.findViewById(R.id.btn_submit));
        Intent next = Screens.settle(payPwd);

        assertEquals(SetupPwdSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Md5Utils.md5("pay123"), server.store.userByPhone(PHONE).getString("payPwd"));

        // with a pay password set, the second row offers to change it
        AccountSafeActivity again = Screens.open(AccountSafeActivity.class, new Intent(app, AccountSafeActivity.class));
        Screens.settle(again);
        assertTrue(Screens.texts(again).contains(rows[2]));
        list = (ListView) again.findViewById(R.id.lv_account_safe);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(2, shadowOf(again).getNextStartedActivity().getIntExtra("typeFlag", 0));
    }

    // ---- helpers ----

    /** Presses "get code" on the screen's code field and waits for the stand-in to send it. */
    private static void askSmsCode(Activity screen) throws InterruptedException {
        Screens.tap(screen.findViewById(R.id.et_ver_code).findViewById(R.id.btn_verification));
        Screens.settle(screen);
    }
}

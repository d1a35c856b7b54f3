package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.setting.AccountSafeActivity;
import com.bradelix.activity.setting.MyInfoActivity;
import com.bradelix.activity.setting.SettingActivity;
import com.bradelix.activity.setting.SetupHeadActivity;
import com.bradelix.activity.setting.SetupNicknameActivity;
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
 * The account jobs through the app's screens against the backend stand-in, each entered where the app
 * joins it: the Me tab of MainActivity and its login entry, head and setting icons, and the screens
 * those open (log in, quick login, register, recover the password, the profile, the settings). The
 * addresses are in AddressJobsTest. The area is chosen as SelectAreaActivity stores it.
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

    // ---- log in ----

    @Test
    public void logInFromTheMeTab() throws Exception {
        MainActivity main = meTab();
        LoginActivity login = loginScreen(main);
        String shown = Screens.texts(login);
        assertTrue(shown, shown.contains(word(R.string.text_forget_pwd)) && shown.contains(word(R.string.text_fast_login))
                && shown.contains(word(R.string.btn_text_register)));
        assertEquals(word(R.string.title_bar_text_login), ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        Screens.type(login, R.id.et_phone, PHONE);
        Screens.type(login, R.id.et_pwd, "123456");
        Screens.tap(login.findViewById(R.id.btn_login));
        Screens.settle(login);
        assertTrue(login.isFinishing());
        Screens.settle(main);

        assertNotEquals("学校不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(main).contains("演示用户"));
        assertEquals("1001", PreferenceHelper.getInstance(app).getString("loginMemberid", ""));
        assertEquals("北区校园", server.store.userByPhone(PHONE).getJSONObject("memberInfo").getString("campusName"));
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

    @Test
    public void quickLoginWithAnSmsCode() throws Exception {
        MainActivity main = meTab();
        LoginActivity login = loginScreen(main);
        click(login, R.string.text_fast_login);
        Intent toFast = shadowOf(login).getNextStartedActivity();
        FastLoginActivity fast = Screens.open(FastLoginActivity.class, toFast);
        Screens.type(fast, R.id.et_phone, "13700001111");
        askSmsCode(fast);
        Screens.type(fast, R.id.et_ver_code, server.smsCode("13700001111"));
        Screens.tap(fast.findViewById(R.id.btn_login));
        Screens.settle(fast);

        assertTrue(fast.isFinishing());
        shadowOf(login).receiveResult(toFast, shadowOf(fast).getResultCode(), shadowOf(fast).getResultIntent());
        assertTrue(login.isFinishing());
        Screens.settle(main);
        assertNotEquals("学校不存在", ShadowToast.getTextOfLatestToast());
        JSONObject user = server.store.userByPhone("13700001111");
        assertNotNull(user);
        assertEquals(user.getJSONObject("memberInfo").getString("id"),
                PreferenceHelper.getInstance(app).getString("loginMemberid", ""));
    }

    // ---- register ----

    @Test
    public void registerAndComeBackToLoginWithThePhone() throws Exception {
        LoginActivity login = loginScreen(meTab());
        click(login, R.string.btn_text_register);
        Intent toReg = shadowOf(login).getNextStartedActivity();
        RegActivity reg = Screens.open(RegActivity.class, toReg);
        Screens.tap(reg.findViewById(R.id.tv_user_protocol));
        assertTrue(Screens.texts(reg).contains(word(R.string.text_reg_user_protocol)));
        assertEquals(1, shadowOf(reg).getNextStartedActivity().getIntExtra("typeFlag", 0));

        Screens.type(reg, R.id.et_phone, "13922223333");
        askSmsCode(reg);
        Screens.type(reg, R.id.et_ver_code, server.smsCode("13922223333"));
        Screens.type(reg, R.id.et_pwd, "abc12345");
        // the referral code, scanned from the referrer's invite QR code
        Screens.tap(reg.findViewById(R.id.iv_scan));
        Intent toScan = shadowOf(reg).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), toScan.getComponent().getClassName());
        shadowOf(reg).receiveResult(toScan, Activity.RESULT_OK,
                new Intent(toScan).putExtra("scanCode", "http://www.shop.example/gift.htm?code=R1001"));
        assertEquals(word(R.string.btn_text_register), ((TextView) reg.findViewById(R.id.btn_reg)).getText().toString());
        Screens.tap(reg.findViewById(R.id.btn_reg));
        Screens.settle(reg);

        assertTrue(ShadowToast.getTextOfLatestToast(), reg.isFinishing());
        JSONObject user = server.store.userByPhone("13922223333");
        assertEquals(Md5Utils.md5("abc12345"), user.getString("password"));
        assertEquals("R1001", user.getString("refereecode"));
        shadowOf(login).receiveResult(toReg, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13922223333", Screens.field(login, R.id.et_phone).getText().toString());
    }

    /** The code is sent only to an eleven-digit number: a repeated prefix is refused, a 19x number gets it. */
    @Test
    public void aCodeIsSentOnlyToAnElevenDigitNumber() throws Exception {
        RegActivity reg = Screens.open(RegActivity.class, new Intent(app, RegActivity.class));
        Screens.type(reg, R.id.et_phone, "13813812345678");
        askSmsCode(reg);
        assertEquals(word(R.string.hint_text_input_phone_matches), ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("13813812345678"));

        Screens.type(reg, R.id.et_phone, "19922223333");
        askSmsCode(reg);
        assertNotNull(server.smsCode("19922223333"));
    }

    // ---- recover a forgotten password ----

    @Test
    public void recoverAForgottenPassword() throws Exception {
        LoginActivity login = loginScreen(meTab());
        click(login, R.string.text_forget_pwd);
        Intent toFind = shadowOf(login).getNextStartedActivity();
        FindPwdActivity find = Screens.open(FindPwdActivity.class, toFind);
        Screens.type(find, R.id.et_phone, PHONE);
        askSmsCode(find);
        Screens.type(find, R.id.et_ver_code, server.smsCode(PHONE));
        Screens.type(find, R.id.et_pwd, "newpass88");
        click(find, R.string.btn_sure);
        Screens.settle(find);

        assertTrue(find.isFinishing());
        assertEquals(Md5Utils.md5("newpass88"), server.store.userByPhone(PHONE).getString("password"));
        shadowOf(login).receiveResult(toFind, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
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

        assertTrue(Screens.texts(find).contains(word(R.string.hint_text_input_pwd_matches)));
        assertFalse(find.isFinishing());
        assertEquals(Md5Utils.md5("123456"), server.store.userByPhone(PHONE).getString("password"));
    }

    // ---- the profile ----

    @Test
    public void editNicknameBirthdayAndSchool() throws Exception {
        MyInfoActivity info = myInfo();
        String shown = Screens.texts(info);
        assertTrue(shown, shown.contains("演示用户") && shown.contains("北区校园") && shown.contains("1998-05-20"));
        JSONObject member = server.store.userByPhone(PHONE).getJSONObject("memberInfo");

        // nickname
        Screens.tap(info.findViewById(R.id.ll_nickname));
        Intent toNickname = shadowOf(info).getNextStartedActivity();
        SetupNicknameActivity nickname = Screens.open(SetupNicknameActivity.class, toNickname);
        Screens.type(nickname, R.id.et_nickname, "小白");
        Screens.tap(nickname.findViewById(R.id.btn_save));
        Screens.settle(nickname);
        assertTrue(nickname.isFinishing());
        shadowOf(info).receiveResult(toNickname, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());

        // birthday, on the date picker's wheels
        Screens.tap(info.findViewById(R.id.ll_date_birth));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup wheels = picker.findViewById(app.getResources().getIdentifier("timepicker", "id", app.getPackageName()));
        ((NumberPicker) wheels.getChildAt(0)).setValue(2000);
        ((NumberPicker) wheels.getChildAt(1)).setValue(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(2);
        Screens.tap(picker.findViewWithTag("submit"));
        Screens.settle(info);

        // school, picked from the campus list
        Screens.tap(info.findViewById(R.id.ll_my_school));
        Intent toSchool = shadowOf(info).getNextStartedActivity();
        SelectSchoolNewActivity school = Screens.open(SelectSchoolNewActivity.class, toSchool);
        Screens.settle(school);
        Screens.tap(((SwipeRefreshRecyclerView) school.findViewById(R.id.lv_school)).getScrollView().getChildAt(1));
        assertTrue(school.isFinishing());
        shadowOf(info).receiveResult(toSchool, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        Screens.settle(info);

        shown = Screens.texts(info);
        assertTrue(shown, shown.contains("小白") && shown.contains("2000-01-02") && shown.contains("东区校园"));
        assertEquals("小白", member.getString("nickname"));
        assertEquals("2000-01-02", member.getString("birth"));
        assertEquals("c2", member.getString("campusId"));
    }

    @Test
    public void pickAnAvatar() throws Exception {
        MyInfoActivity info = myInfo();
        Screens.tap(info.findViewById(R.id.rl_head));
        Intent toHead = shadowOf(info).getNextStartedActivity();
        SetupHeadActivity head = Screens.open(SetupHeadActivity.class, toHead);
        Screens.settle(head);
        Screens.tapRow((GridView) head.findViewById(R.id.gv_head), 2);
        Screens.tap(head.findViewById(R.id.btn_save));
        Screens.settle(head);

        assertTrue(head.isFinishing());
        assertEquals("/picturePath/avatar/3.png", server.store.userByPhone(PHONE).getJSONObject("memberInfo").getString("avatarUrl"));
        assertEquals("/picturePath/avatar/3.png", shadowOf(head).getResultIntent().getStringExtra("loginAvatarUrl"));
    }

    @Test
    public void aNicknameOverTwentyCharactersIsNotSent() throws Exception {
        Screens.signIn();
        SetupNicknameActivity nickname = Screens.open(SetupNicknameActivity.class,
                new Intent(app, SetupNicknameActivity.class).putExtra("loginNickName", "演示用户"));
        Screens.type(nickname, R.id.et_nickname, "一二三四五六七八九十一二三四五六七八九十一");
        Screens.tap(nickname.findViewById(R.id.btn_save));
        Screens.settle(nickname);

        assertEquals(word(R.string.toast_add_nickname_limit), ShadowToast.getTextOfLatestToast());
        assertEquals("演示用户", server.store.userByPhone(PHONE).getJSONObject("memberInfo").getString("nickname"));
    }

    // ---- settings ----

    @Test
    public void changeLoginPasswordFromSettings() throws Exception {
        Screens.signIn();
        SettingActivity settings = settings(meTab());
        click(settings, R.string.text_setting_account_safe);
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
    }

    @Test
    public void clearCacheAboutAndLogOut() throws Exception {
        Screens.signIn();
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "picture.cache"))) {
            out.write(new byte[200 * 1024]);
        }
        MainActivity main = meTab();
        SettingActivity settings = settings(main);
        assertTrue(Screens.texts(settings).contains("200.00KB"));

        click(settings, R.string.text_setting_clean_cache);
        assertEquals(word(R.string.text_clean_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(settings).contains("0K"));
        assertFalse(new File(app.getCacheDir(), "picture.cache").exists());

        click(settings, R.string.title_bar_about_us);
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), toAbout.getComponent().getClassName());
        WebViewActivity about = Screens.open(WebViewActivity.class, toAbout);
        assertTrue(Screens.texts(about).contains(word(R.string.title_bar_about_us)));

        click(settings, R.string.btn_text_quit);
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word(R.string.btn_sure));
        assertTrue(settings.isFinishing());
        assertEquals("", PreferenceHelper.getInstance(app).getString("loginUuid", null));
        Screens.settle(main);
        assertFalse(Screens.texts(main).contains("演示用户"));
        assertTrue(main.findViewById(R.id.iv_login_head).isShown());
    }

    @Test
    public void settingsHideTheAccountRowsWhenLoggedOut() throws Exception {
        String shown = Screens.texts(settings(meTab()));

        assertTrue(shown, shown.contains(word(R.string.text_setting_clean_cache)));
        assertFalse(shown, shown.contains(word(R.string.text_setting_account_safe)));
        assertFalse(shown, shown.contains(word(R.string.text_setting_address)));
        assertFalse(shown, shown.contains(word(R.string.btn_text_quit)));
    }

    /** Account safety, which no built screen opens: its second row sets or changes the pay password as one is set. */
    @Test
    public void accountSafetyOffersToChangeAPayPasswordOnceOneIsSet() throws Exception {
        Screens.signIn();
        String[] rows = app.getResources().getStringArray(R.array.account_safe);
        AccountSafeActivity safe = Screens.open(AccountSafeActivity.class, new Intent(app, AccountSafeActivity.class));
        Screens.settle(safe);
        assertTrue(Screens.texts(safe).contains(rows[1]));

        server.store.userByPhone(PHONE).put("payPwd", Md5Utils.md5("pay123"));
        AccountSafeActivity again = Screens.open(AccountSafeActivity.class, new Intent(app, AccountSafeActivity.class));
        Screens.settle(again);
        assertTrue(Screens.texts(again).contains(rows[2]));
        Screens.tapRow((ListView) again.findViewById(R.id.lv_account_safe), 1);
        assertEquals(2, shadowOf(again).getNextStartedActivity().getIntExtra("typeFlag", 0));
    }

    // ---- helpers ----

    /** MainActivity as the splash screen starts it, with its Me tab tapped. */
    static MainActivity meTab() throws InterruptedException {
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        Screens.tapTab(main, 3);
        Screens.settle(main);
        return main;
    }

    /** The settings, from the Me tab's setting icon. */
    static SettingActivity settings(MainActivity main) {
        Screens.tap(main.findViewById(R.id.iv_setting));
        return Screens.open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The login screen, from the logged-out Me tab's head. */
    private static LoginActivity loginScreen(MainActivity main) {
        Screens.tap(main.findViewById(R.id.iv_login_head));
        return Screens.open(LoginActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The profile, from the logged-in Me tab's head, once loaded. */
    private static MyInfoActivity myInfo() throws InterruptedException {
        Screens.signIn();
        MainActivity main = meTab();
        Screens.tap(main.findViewById(R.id.iv_head));
        MyInfoActivity info = Screens.open(MyInfoActivity.class, shadowOf(main).getNextStartedActivity());
        Screens.settle(info);
        return info;
    }


    /** Presses "get code" on the screen's code field and waits for the stand-in to send it. */
    private static void askSmsCode(Activity screen) throws InterruptedException {
        Screens.tap(screen.findViewById(R.id.et_ver_code).findViewById(R.id.btn_verification));
        Screens.settle(screen);
    }

    /** A person's tap on the shown text of that word on the screen; the main looper then runs what it posted. */
    private void click(Activity screen, int wordId) {
        Screens.clickText(screen.getWindow().getDecorView(), word(wordId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String word(int id) {
        return app.getString(id);
    }
}

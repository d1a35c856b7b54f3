package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.NumberPicker;

import cn.lorreren.octopus.aspirit.activity.OctopusMainActivity;
import cn.lorreren.octopus.aspirit.config.OctopusSdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditAddContacterActivity;
import com.bradelix.activity.credit.CreditAuthActivity;
import com.bradelix.activity.credit.CreditBadLoansActivity;
import com.bradelix.activity.credit.CreditBaiduFaceActivity;
import com.bradelix.activity.credit.CreditConsumingHabitsActivity;
import com.bradelix.activity.credit.CreditContactersActivity;
import com.bradelix.activity.credit.CreditContactersActivityTest;
import com.bradelix.activity.credit.CreditImprestCashActivity;
import com.bradelix.activity.credit.CreditLoanCashActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.CreditSchoolRollActivity;
import com.bradelix.activity.credit.CreditSocialAnalysisActivity;
import com.bradelix.activity.credit.CreditSocialAnalysisResultActivity;
import com.bradelix.activity.credit.CreditTestApplyActivity;
import com.bradelix.activity.credit.CreditUploadInfoActivity;
import com.bradelix.activity.credit.CreditUploadPhotoActivity;
import com.bradelix.activity.credit.CreditXxwActivity;
import com.bradelix.activity.credit.FaceLivenessActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.fragment.main.MyFragment;
import com.bradelix.backend.BackendServer;
import com.bradelix.backend.CreditRoutes;
import com.bradelix.model.ContacterModel;
import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

/**
 * The credit summary in "Me", the raise-the-limit hub and its steps (real name with
 * OCR, face check, emergency contacts, Xuexin page, carrier and Taobao authorisation), entered from the Me tab and
 * the hub's rows, through the app's own screens against the backend stand-in; the document upload and the cash
 * advance, which no built screen starts, keep one rule each.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {

    /** A 16x16 grey PNG: the photo a person takes or picks. */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAAAAAA6mKC9AAAAD0lEQVR4nGM4gQYYRrYAAEdGyAGf3aDtAAAAAElFTkSuQmCC");
    private static final String ID_NUMBER = "110105199003071239";
    private static final String BANK_CARD = "6222020200112233446";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.shutdown();
        OctopusSdk.getInstance().setPartnerInfo(null, null);
    }

    /** The seeded user 1001, whose credit is open with 5000 and every step passed, with the seed's overdue bill xf100. */
    private JSONObject seededUser() {
        return Screens.logIn(server, "13800000000");
    }

    /**
     * A newly registered member logged in, with a credit profile as the stand-in keeps it: every step
     * unsubmitted except the ones named passed; a passed real-name step carries its name and ID number.
     */
    private JSONObject newMember(String... passed) {
        JSONObject account;
        synchronized (server.store) {
            account = server.store.addUser("13900000001", "e10adc3949ba59abbe56e057f20f883e");
        }
        // the profile as the stand-in makes it on first use, then the named steps passed
        JSONObject c = CreditRoutes.credit(server.store.data, account.getJSONObject("memberInfo").getString("id"));
        for (String step : passed) {
            c.put(step, "0");
        }
        if ("0".equals(c.getString("smrzFlag"))) {
            c.put("userName", "张三");
            c.put("userPhone", "13900000001");
            c.put("idCard", ID_NUMBER);
        }
        return Screens.logIn(server, account.getString("phone"));
    }

    private JSONObject credit(JSONObject user) {
        return server.store.data.getJSONObject("credit").getJSONObject(user.getJSONObject("memberInfo").getString("id"));
    }

    /** A bill of 1200 in 3 monthly periods of 418 for user 1001, the first due that many days from today. */
    private void bill(int firstDueInDays) {
        JSONObject b = Screens.bill(server, "", "1", 1200, 418, firstDueInDays);
        b.put("rateId", "r3");
        b.put("tradeDate", "2026-01-01 10:00:00");
        b.put("contractId", "ht1");
        b.put("token", "tk1");
    }

    /** The main screen, opened as the launcher leaves it. */
    private MainActivity main;

    /** The "Me" tab as a person reaches it: the main screen, then its 我的 tab, once its calls are answered. */
    private View meTab() throws Exception {
        main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        Screens.tapTab(main, 3);
        Screens.settle(main);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The raise-the-limit hub as a new member reaches it: 开通额度 on the Me tab, once its calls are answered. */
    private ActivityController<CreditPromoteAmountActivity> hub() throws Exception {
        Screens.clickText(meTab(), "开通额度");
        Intent open = Screens.settle(main);
        assertEquals(CreditPromoteAmountActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CreditPromoteAmountActivity> hub = Robolectric.buildActivity(CreditPromoteAmountActivity.class, open).setup();
        Screens.settle(hub.get());
        return hub;
    }

    /** Taps the hub's row and returns the step's screen that the hub starts, opened with the hub's intent. */
    private <T extends Activity> T step(ActivityController<CreditPromoteAmountActivity> hub, int row, Class<T> type) throws Exception {
        Screens.tap(hub.get().findViewById(row));
        Intent open = Screens.settle(hub.get());
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Screens.open(type, open);
    }

    /** Back on the hub once the step has closed: it comes to the front again and reloads. */
    private String backOnHub(ActivityController<CreditPromoteAmountActivity> hub, int row) throws Exception {
        hub.pause().stop().restart().start().resume();
        Screens.settle(hub.get());
        return Screens.texts(hub.get().findViewById(row));
    }

    /** The started intent for that screen, or a failure naming what was started instead. */
    private Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Writes the photo a camera or the gallery leaves at that path, with what a reader of it would recognise beside it. */
    private static File photo(File file, String recognised) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(PHOTO);
        }
        if (recognised != null) {
            try (OutputStream out = new FileOutputStream(file.getPath() + ".json")) {
                out.write(recognised.getBytes("UTF-8"));
            }
        }
        return file;
    }

    /** Picks the row on a shown OptionsPickerView wheel and confirms it. */
    private static void pickOnWheel(int row) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findWheel(picker).setValue(row);
        Screens.tap(picker.findViewWithTag("submit"));
    }

    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker wheel = findWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    // ---- credit summary in "Me" ----

    @Test
    public void meShowsLimitLeftAndNextRepayment() throws Exception {
        seededUser();
        // the seed's overdue bill xf100 repaid, as the repayment job leaves it: no bill of the member is late
        for (Object period : server.store.data.getJSONArray("bills").getJSONObject(0).getJSONArray("periods")) {
            ((JSONObject) period).put("paid", true);
        }
        bill(10);
        String shown = Screens.texts(meTab());

        assertTrue(shown, shown.contains("¥3800.00\n   可用额度\n"));
        assertTrue(shown, shown.contains("¥1200.00\n   全部待还\n"));
        assertTrue(shown, shown.contains("¥418.00\n   本期待还\n"));
        assertFalse(shown, shown.contains("开通额度"));
    }

    @Test
    public void anOverdueBillShowsTheBadLoanStateAndRepaymentGoesThere() throws Exception {
        // the seed's bill xf100: 3 periods of 89.35 on 259, the first paid, two overdue
        seededUser();
        View me = meTab();

        String shown = Screens.texts(me);
        assertTrue(shown, shown.contains("近期应还（元）：178.70"));
        assertTrue(shown, shown.contains("¥172.67\n   全部待还\n") && shown.contains("¥4827.33\n   可用额度\n"));
        assertFalse(shown, shown.contains("距最近还款日"));
        Screens.tap(me.findViewById(R.id.btn_repayment));
        started(CreditBadLoansActivity.class);
    }

    // ---- the raise-the-limit hub ----

    @Test
    public void hubShowsEachStepsStatusAndOpensTheOpenOnes() throws Exception {
        newMember("smrzFlag", "xxw");
        CreditPromoteAmountActivity hub = hub().get();

        String texts = Screens.texts(hub);
        assertTrue(texts, texts.contains("未激活"));
        assertTrue(texts, texts.contains("紧急联系人\n   未提交\n"));
        assertEquals(2, texts.split("已通过", -1).length - 1);
        assertEquals(4, texts.split("未提交", -1).length - 1);
        assertFalse(hub.findViewById(R.id.tv_upload_xxw).isEnabled());
        Screens.tap(hub.findViewById(R.id.tv_baidu_face));
        started(CreditBaiduFaceActivity.class);
    }

    @Test
    public void beforeTheRealNameStepOnlyItIsOpen() throws Exception {
        newMember();
        CreditPromoteAmountActivity hub = hub().get();

        assertEquals(6, Screens.texts(hub).split("未提交", -1).length - 1);
        for (int id : new int[]{R.id.tv_baidu_face, R.id.tv_emergency_contacter, R.id.tv_upload_xxw,
                R.id.tv_social_analysis, R.id.tv_consuming_habits}) {
            assertFalse(hub.findViewById(id).isEnabled());
        }
    }

    @Test
    public void anOldUserSeesTheRestoredLimitInsteadOfTheSteps() throws Exception {
        seededUser();
        ListView menu = meTab().findViewById(R.id.lv_geren_center);
        assertTrue(Screens.texts(menu).contains("提升额度"));
        Screens.tapRow(menu, 0);
        CreditPromoteAmountActivity hub = Screens.open(CreditPromoteAmountActivity.class, started(CreditPromoteAmountActivity.class));
        Screens.settle(hub);

        String texts = Screens.texts(hub);
        assertTrue(texts, texts.contains("你已是老用户，额度已恢复"));
        assertTrue(texts, texts.contains("5000.00"));
        assertFalse(texts, texts.contains("未提交"));
    }

    // ---- real name, ID card and bank card with OCR ----

    /** Takes the photo CameraActivity was asked for and hands it back to the screen as CameraActivity does. */
    private void takePhoto(Activity screen, String recognised, boolean resaved) throws IOException {
        Intent camera = started(CameraActivity.class);
        File picture = photo(new File(camera.getStringExtra("outputFilePath")), recognised);
        if (resaved) {
            // the screen shrinks the photo and saves it again, named by the (test-run) clock, before reading it
            photo(new File(Environment.getExternalStorageDirectory(), "shopapp/" + ShadowSystem.currentTimeMillis() + ".jpg"),
                    recognised);
        }
        assertTrue(picture.isFile());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("contentType", camera.getStringExtra("contentType")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen runs on Robolectric's clock, so that the name it gives the shrunk photo is known. */
    @Test
    @Config(instrumentedPackages = "com.bradelix.activity.credit.CreditAuthActivity")
    public void realNameFromIdCardAndBankCardPhotos() throws Exception {
        JSONObject user = newMember();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("864000000000001");
        ActivityController<CreditPromoteAmountActivity> hub = hub();
        CreditAuthActivity auth = step(hub, R.id.tv_auth, CreditAuthActivity.class);
        Screens.settle(auth);

        Screens.tap(auth.findViewById(R.id.iv_scan));
        takePhoto(auth, "{\"id_number\":\"" + ID_NUMBER + "\",\"name\":\"张三\",\"address\":\"北京市朝阳区\",\"ethnic\":\"汉\"}", true);
        Screens.tap(auth.findViewById(R.id.iv_scan_bankCard));
        takePhoto(auth, "{\"bank_card_number\":\"" + BANK_CARD + "\",\"bank_name\":\"工商银行\"}", false);
        String shown = Screens.texts(auth);
        assertTrue(shown, shown.contains(ID_NUMBER) && shown.contains("张三") && shown.contains("工商银行"));
        Screens.tap(auth.findViewById(R.id.rl_industry));
        pickOnWheel(0);
        Screens.tap(auth.findViewById(R.id.rl_income_level));
        pickOnWheel(1);
        Screens.tap(auth.findViewById(R.id.btn_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains(ID_NUMBER));
        Screens.tap(confirm.findViewById(R.id.btn_sure));
        Screens.settle(auth);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        JSONObject c = credit(user);
        assertEquals("张三", c.getString("userName"));
        assertEquals(ID_NUMBER, c.getString("idCard"));
        assertEquals(BANK_CARD, c.getString("cardNumber"));
        assertEquals("学生", c.getString("industryType"));
        assertEquals("2000-5000", c.getString("incomeLevel"));
        assertTrue(backOnHub(hub, R.id.tv_auth).contains("已通过"));
    }

    @Test
    public void anUnreadableIdCardPhotoLeavesTheFormUnsendable() throws Exception {
        JSONObject user = newMember();
        CreditAuthActivity auth = Robolectric.buildActivity(CreditAuthActivity.class).setup().get();
        Screens.settle(auth);

        Screens.tap(auth.findViewById(R.id.iv_scan));
        takePhoto(auth, null, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(auth.getString(R.string.toast_credit_idcard_recognize_fail)));
        Screens.tap(auth.findViewById(R.id.btn_submit));

        assertEquals(auth.getString(R.string.hint_text_ID_No), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(auth));
        assertEquals("1", credit(user).getString("smrzFlag"));
    }

    // ---- face liveness ----

    @Test
    public void theFaceCheckEndsInFailureShownOnTheFaceScreen() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditBaiduFaceActivity face = step(hub(), R.id.tv_baidu_face, CreditBaiduFaceActivity.class);

        Screens.tap(face.findViewById(R.id.btn_open));
        Intent liveness = started(FaceLivenessActivity.class);
        Robolectric.buildActivity(FaceLivenessActivity.class, liveness).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Screens.texts(face).contains("人脸识别失败，请重试"));
        assertEquals("1", credit(user).getString("rlsb"));
    }

    // ---- emergency contacts from the phone book ----

    /** Fills one contact row: relation from its wheel, the name typed, the phone picked from the phone book screen. */
    private void fillContact(Activity screen, int rowId, String name, String picked) {
        View row = screen.findViewById(rowId);
        Screens.tap(row.findViewById(R.id.tv_credit_relation));
        pickOnWheel(0);
        ((EditText) row.findViewById(R.id.et_credit_full_name)).setText(name);
        Screens.tap(row.findViewById(R.id.iv_credit_contacts));
        Intent ask = started(CreditContactersActivity.class);
        shadowOf(screen).getNextStartedActivityForResult();
        CreditContactersActivity book = Screens.open(CreditContactersActivity.class, ask);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.clickText(book.getWindow().getDecorView(), picked);
        shadowOf(screen).receiveResult(ask, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    /** Three contacts picked from a phone book of 李四 (13800000001) and 王五 (138-0000-0002). */
    private void fillThreeContacts(Activity screen) {
        Robolectric.setupContentProvider(CreditContactersActivityTest.PhoneBook.class, ContactsContract.AUTHORITY);
        fillContact(screen, R.id.first_contact_item_view, "张父", "李四");
        fillContact(screen, R.id.second_contact_item_view, "王五", "王五");
        fillContact(screen, R.id.third_contact_item_view, "李四", "李四");
        assertTrue(Screens.texts(screen).contains("13800000002"));
    }

    @Test
    public void threeContactsFromThePhoneBookReachTheServerAndTheHubShowsTheStepPassed() throws Exception {
        JSONObject user = newMember("smrzFlag");
        ActivityController<CreditPromoteAmountActivity> hub = hub();
        CreditAddContacterActivity screen = step(hub, R.id.tv_emergency_contacter, CreditAddContacterActivity.class);

        fillThreeContacts(screen);
        Screens.tap(screen.findViewById(R.id.btn_contact_submit));
        Screens.settle(screen);

        assertTrue(screen.isFinishing());
        JSONArray sent = JSONArray.parseArray(credit(user).getString("jjlxrData"));
        assertEquals(3, sent.size());
        assertEquals("王五", sent.getJSONObject(1).getString("name"));
        assertEquals("13800000002", sent.getJSONObject(1).getString("phonenumber"));
        assertEquals(2, JSONArray.parseArray(credit(user).getString("phoneBook")).size());
        assertTrue(backOnHub(hub, R.id.tv_emergency_contacter).contains("已通过"));
    }

    /** The credit-test form starts the same screen for a result: the contacts come back to it, nothing is sent. */
    @Test
    public void startedForAResultTheContactsGoBackToTheForm() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditTestApplyActivity form = Screens.open(CreditTestApplyActivity.class, new Intent());
        Screens.tap(form.findViewById(R.id.rl_emergency_contacter));
        Intent ask = started(CreditAddContacterActivity.class);
        CreditAddContacterActivity screen = Screens.open(CreditAddContacterActivity.class, ask);
        shadowOf(screen).setCallingActivity(form.getComponentName());

        fillThreeContacts(screen);
        Screens.tap(screen.findViewById(R.id.btn_contact_submit));
        assertNull(Screens.settle(screen));

        assertTrue(screen.isFinishing());
        assertEquals("1", credit(user).getString("jjlxr"));
        shadowOf(form).receiveResult(ask, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(Screens.texts(form), Screens.texts(form).contains("张父、王五、李四"));
    }

    @Test
    public void aContactWithAPhoneThatIsNoMobileNumberIsRefused() throws Exception {
        newMember("smrzFlag");
        CreditAddContacterActivity screen = Robolectric.buildActivity(CreditAddContacterActivity.class).setup().get();
        View row = screen.findViewById(R.id.first_contact_item_view);
        Screens.tap(row.findViewById(R.id.tv_credit_relation));
        pickOnWheel(0);
        ((EditText) row.findViewById(R.id.et_credit_full_name)).setText("张父");
        Screens.tap(row.findViewById(R.id.iv_credit_contacts));
        shadowOf(screen).receiveResult(started(CreditContactersActivity.class), 0x10,
                new Intent().putExtra("contacterInfo", new ContacterModel("张父", "010-62345678", "")));
        Screens.tap(screen.findViewById(R.id.btn_contact_submit));

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    // ---- Xuexin page via QR ----

    @Test
    public void theScannedXuexinPageIsSent() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditXxwActivity xxw = step(hub(), R.id.tv_upload_xxw, CreditXxwActivity.class);

        Screens.tap(xxw.findViewById(R.id.btn_submit));
        assertEquals("请先扫描学信网信息", ShadowToast.getTextOfLatestToast());
        Screens.tap(xxw.findViewById(R.id.btn_scan));
        Intent scan = started(ScanCodeActivity.class);
        String page = "https://www.chsi.com.cn/xlcx/bg.do?vcode=ABCD1234";
        shadowOf(xxw).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanCode", page));
        assertTrue(Screens.texts(xxw).contains("扫描成功"));
        Screens.tap(xxw.findViewById(R.id.btn_submit));
        Screens.settle(xxw);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(xxw.isFinishing());
        assertEquals("0", credit(user).getString("xxw"));
        assertEquals(page, credit(user).getString("xxwData"));
    }

    // ---- carrier/social analysis ----

    @Test
    public void carrierAuthorisationFromTheHubMarksTheStep() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditSocialAnalysisActivity social = step(hub(), R.id.tv_social_analysis, CreditSocialAnalysisActivity.class);

        WebView web = social.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("&real_name=%E5%BC%A0%E4%B8%89&user_mobile=13900000001&identity_code=" + ID_NUMBER));
        // the carrier's page ends by going to the app's callback address with the task
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://www.app.example/?code=0&task_id=TY9&passback_params=" + user.getJSONObject("memberInfo").getString("id"));
        Screens.settle(social);

        assertTrue(social.isFinishing());
        assertEquals("0", credit(user).getString("YYS"));
        assertEquals("TY9", credit(user).getString("YYSData"));
    }

    @Test
    public void aRefusedCarrierTaskOffersARetryWithTheUsersDetails() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditSocialAnalysisActivity social = Robolectric.buildActivity(CreditSocialAnalysisActivity.class).setup().get();
        WebView web = social.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.app.example/?code=1&task_id=&passback_params=x");
        Intent retry = Screens.settle(social);
        assertEquals(CreditSocialAnalysisResultActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("1", credit(user).getString("YYS"));

        CreditSocialAnalysisResultActivity result = Screens.open(CreditSocialAnalysisResultActivity.class, retry);
        assertTrue(Screens.texts(result).contains("授权失败，请稍后重试"));
        Screens.tap(result.findViewById(R.id.btn_social));
        Screens.settle(result);
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals("张三", shadowOf(result).getResultIntent().getStringExtra("userName"));
    }

    // ---- shopping habits (Taobao) ----

    /** Runs the crawler SDK the screen started until the SDK's server has made its task, and returns the task id. */
    private String octopusTask() throws Exception {
        Robolectric.buildActivity(OctopusMainActivity.class, started(OctopusMainActivity.class)).setup();
        JSONArray tasks = server.store.data.getJSONArray("octopusTasks");
        for (int i = 0; i < 100 && tasks.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tasks.getJSONObject(0).getString("task_id");
    }

    @Test
    public void taobaoAuthorisationFromTheHubMarksTheShoppingStep() throws Exception {
        JSONObject user = newMember("smrzFlag");
        // the partner account the crawler SDK is run under
        OctopusSdk.getInstance().setPartnerInfo("partner", "key");
        ActivityController<CreditPromoteAmountActivity> hub = hub();

        Screens.tap(hub.get().findViewById(R.id.tv_consuming_habits));
        OctopusSdk.getInstance().getCallback().onCallback(0, octopusTask());
        assertNull(Screens.settle(hub.get()));

        assertEquals("0", credit(user).getString("TB"));
        assertTrue(Screens.texts(hub.get().findViewById(R.id.tv_consuming_habits)).contains("已通过"));
    }

    @Test
    public void aTaobaoTaskTheServerDoesNotKnowLeadsFromTheHubToTheHabitsScreen() throws Exception {
        JSONObject user = newMember("smrzFlag");
        OctopusSdk.getInstance().setPartnerInfo("partner", "key");
        CreditPromoteAmountActivity hub = hub().get();

        Screens.tap(hub.findViewById(R.id.tv_consuming_habits));
        shadowOf(app).getNextStartedActivity();
        OctopusSdk.getInstance().getCallback().onCallback(0, "unknown-task");
        Intent next = Screens.settle(hub);

        assertEquals(CreditConsumingHabitsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("授权失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("1", credit(user).getString("TB"));
    }

    // ---- upload ID photos and documents (no built screen starts it) ----

    /** Opens the row's photo screen, picks a photo from the gallery, sends it and hands the result back. */
    private void uploadPhoto(CreditUploadInfoActivity info, int rowId, int updateImgFlag) throws Exception {
        Screens.tap(info.findViewById(rowId));
        Intent open = started(CreditUploadPhotoActivity.class);
        assertEquals(updateImgFlag, open.getIntExtra("updateImgFlag", 0));
        CreditUploadPhotoActivity screen = Screens.open(CreditUploadPhotoActivity.class, open);
        Screens.tap(screen.findViewById(R.id.btn_select_photo));
        Intent gallery = shadowOf(app).getNextStartedActivity();
        File picked = photo(new File(app.getFilesDir(), "gallery/" + updateImgFlag + ".png"), null);
        ArrayList<String> selected = new ArrayList<>();
        selected.add(picked.getPath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        Screens.tap(screen.findViewById(R.id.btn_submit_photo));
        Screens.settle(screen);
        assertTrue(screen.isFinishing());
        shadowOf(info).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aFreshmanMustAddTheAdmissionLetterBeforeSubmitting() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditUploadInfoActivity info = Robolectric.buildActivity(CreditUploadInfoActivity.class).setup().get();

        uploadPhoto(info, R.id.rl_idcard_front, 1);
        uploadPhoto(info, R.id.rl_idcard_reverse, 2);
        uploadPhoto(info, R.id.rl_idcard_self, 3);
        Screens.tap(info.findViewById(R.id.cb_freshman));
        Screens.tap(info.findViewById(R.id.btn_submit));

        assertEquals("请上传录取通知书", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(info));
        assertEquals("0", credit(user).getString("uploadFlag"));
    }

    // ---- cash advance (no built screen starts it) ----

    @Test
    public void aCashAdvanceWaitsForTheAgreementAndRefusesAnInvalidCardNumber() throws Exception {
        seededUser();
        CreditImprestCashActivity cash = Robolectric.buildActivity(CreditImprestCashActivity.class).setup().get();
        Screens.settle(cash);
        String fee = ((TextView) cash.findViewById(R.id.tv_service_charge)).getText().toString();
        assertTrue(fee, fee.matches("服务费：¥\\d+\\.\\d{2}"));
        Screens.tap(cash.findViewById(R.id.rl_effect));
        Screens.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_effect), 0);
        Screens.tap(cash.findViewById(R.id.btn_apply_1));
        ((EditText) cash.findViewById(R.id.et_bank_number)).setText("6222020200112233445");
        ((EditText) cash.findViewById(R.id.et_open_bank)).setText("工商银行");
        assertFalse(cash.findViewById(R.id.btn_apply_2).isEnabled());
        Screens.tap(cash.findViewById(R.id.cb_checkbox_protocol));
        assertTrue(cash.findViewById(R.id.btn_apply_2).isEnabled());
        Screens.tap(cash.findViewById(R.id.btn_apply_2));

        assertEquals("请输入有效的银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(cash));
        assertEquals(1, server.store.data.getJSONArray("bills").size());
    }

    // ---- loan cash (no built screen starts it) ----

    @Test
    public void theScanIconBesideTheIdCardFieldFillsItFromAnIdCardPhoto() throws Exception {
        seededUser();
        CreditLoanCashActivity loan = Screens.open(CreditLoanCashActivity.class, new Intent());
        Screens.tap(loan.findViewById(R.id.iv_scan));
        takePhoto(loan, "{\"id_number\":\"" + ID_NUMBER + "\",\"name\":\"张三\"}", false);
        Screens.settle(loan);

        assertEquals(ID_NUMBER, Screens.field(loan, R.id.et_apply_idcard).getText().toString());
    }

    // ---- school roll photos (no built screen starts it) ----

    @Test
    public void theSchoolRollScreenStaysUntilAllThreePhotosAreSent() throws Exception {
        seededUser();
        CreditSchoolRollActivity roll = Screens.open(CreditSchoolRollActivity.class, new Intent());
        int[] slots = {R.id.iv_photo_a, R.id.iv_photo_b, R.id.iv_photo_c};
        for (int i = 0; i < slots.length; i++) {
            Screens.tap(roll.findViewById(slots[i]));
            Intent gallery = shadowOf(app).getNextStartedActivity();
            ArrayList<String> selected = new ArrayList<>();
            selected.add(photo(new File(app.getFilesDir(), "gallery/roll" + i + ".png"), null).getPath());
            shadowOf(roll).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
            Screens.settle(roll);
            assertEquals(i == 2, roll.isFinishing());
        }
        assertNotNull(shadowOf(roll).getResultIntent().getStringExtra("picurl"));
    }
}

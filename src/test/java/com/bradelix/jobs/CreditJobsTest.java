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
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import com.bradelix.activity.credit.CreditImprestCashActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.CreditSocialAnalysisActivity;
import com.bradelix.activity.credit.CreditSocialAnalysisResultActivity;
import com.bradelix.activity.credit.CreditUploadInfoActivity;
import com.bradelix.activity.credit.CreditUploadPhotoActivity;
import com.bradelix.activity.credit.CreditUploadResultActivity;
import com.bradelix.activity.credit.CreditXxwActivity;
import com.bradelix.activity.credit.FaceLivenessActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.fragment.main.MyFragment;
import com.bradelix.model.ContacterModel;
import com.bradelix.model.ContacterRelationModel;
import com.baidu.ocr.ui.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Jobs 32-41 (section a, D): the credit summary in "Me", the raise-the-limit hub and its steps (real name with
 * OCR, face check, emergency contacts, Xuexin page, carrier and Taobao authorisation), the document upload and the
 * cash advance, through the app's own screens against the backend stand-in.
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

    /** The seeded user 1001, whose credit is open with 5000 and every step passed. */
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
        JSONObject c = new JSONObject();
        for (String step : new String[]{"smrzFlag", "rlsb", "jjlxr", "xxw", "YYS", "TB", "zhima", "sbzm", "isOldUser"}) {
            c.put(step, "1");
        }
        for (String step : passed) {
            c.put(step, "0");
        }
        if ("0".equals(c.getString("smrzFlag"))) {
            c.put("userName", "张三");
            c.put("userPhone", "13900000001");
            c.put("idCard", ID_NUMBER);
        }
        c.put("sqdState", "");
        c.put("shState", "");
        c.put("creditFlag", "0");
        c.put("badFlag", "0");
        c.put("creditEd", 0);
        c.put("uploadFlag", "0");
        c.put("pictures", new JSONObject());
        c.put("events", new JSONArray());
        server.store.data.getJSONObject("credit").put(account.getJSONObject("memberInfo").getString("id"), c);
        return Screens.logIn(server, account.getString("phone"));
    }

    private JSONObject credit(JSONObject user) {
        return server.store.data.getJSONObject("credit").getJSONObject(user.getJSONObject("memberInfo").getString("id"));
    }

    /** A bill of 1200 in 3 monthly periods of 418 for user 1001, the first due that many days from today. */
    private void bill(int firstDueInDays) {
        JSONObject b = new JSONObject();
        b.put("xfBillId", "xf1");
        b.put("userId", "1001");
        b.put("marchBillId", "");
        b.put("tradeMoney", 1200);
        b.put("fqqs", "3");
        b.put("rateId", "r3");
        b.put("orderFlag", "1");
        b.put("tradeType", "1");
        b.put("tradeDate", "2026-01-01 10:00:00");
        b.put("shopDesc", "无线蓝牙耳机");
        b.put("contractId", "ht1");
        b.put("token", "tk1");
        JSONArray periods = new JSONArray();
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, firstDueInDays);
        for (int i = 1; i <= 3; i++) {
            JSONObject p = new JSONObject();
            p.put("dqqs", String.valueOf(i));
            p.put("dhMoney", 418);
            p.put("dqHkr", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()));
            p.put("paid", false);
            periods.add(p);
            due.add(Calendar.DAY_OF_MONTH, 30);
        }
        b.put("periods", periods);
        server.store.data.getJSONArray("bills").add(b);
    }

    /** The "Me" tab as MainActivity shows it with currentPager 3, once its calls are answered. */
    private MyFragment meTab() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("currentPager", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.settle(main);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    // ---- job 32: credit summary in "Me" ----

    @Test
    public void meShowsLimitLeftAndNextRepayment() throws Exception {
        seededUser();
        bill(10);
        View me = meTab().getView();

        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_Credit).getVisibility());
        assertEquals("¥3800.00", text(me, R.id.tv_remain_amount));
        assertEquals("¥1200.00", text(me, R.id.tv_all_repayment));
        assertEquals("¥418.00", text(me, R.id.tv_current_repayment));
        assertEquals("近期应还（元）：418.00", text(me, R.id.tv_late_payment_amount));
        assertEquals("距最近还款日还有10天", text(me, R.id.tv_remian_days));
    }

    @Test
    public void anOverdueBillShowsTheBadLoanStateAndRepaymentGoesThere() throws Exception {
        seededUser();
        bill(-5);
        View me = meTab().getView();

        assertEquals(View.GONE, me.findViewById(R.id.tv_remian_days).getVisibility());
        assertEquals("近期应还（元）：1254.00", text(me, R.id.tv_late_payment_amount));
        Screens.tap(me.findViewById(R.id.btn_repayment));
        started(CreditBadLoansActivity.class);
    }

    // ---- job 33: the raise-the-limit hub ----

    @Test
    public void hubShowsEachStepsStatusAndOpensTheOpenOnes() throws Exception {
        newMember("smrzFlag", "xxw");
        CreditPromoteAmountActivity hub = Robolectric.buildActivity(CreditPromoteAmountActivity.class).setup().get();
        Screens.settle(hub);

        String texts = Screens.texts(hub);
        assertTrue(texts, texts.contains("未激活"));
        assertEquals(2, texts.split("已通过", -1).length - 1);
        assertEquals(4, texts.split("未提交", -1).length - 1);
        assertTrue(hub.findViewById(R.id.tv_baidu_face).isEnabled());
        assertFalse(hub.findViewById(R.id.tv_upload_xxw).isEnabled());
        Screens.tap(hub.findViewById(R.id.tv_baidu_face));
        started(CreditBaiduFaceActivity.class);
        Screens.tap(hub.findViewById(R.id.tv_emergency_contacter));
        started(CreditAddContacterActivity.class);
    }

    @Test
    public void beforeTheRealNameStepOnlyItIsOpen() throws Exception {
        newMember();
        CreditPromoteAmountActivity hub = Robolectric.buildActivity(CreditPromoteAmountActivity.class).setup().get();
        Screens.settle(hub);

        assertEquals(6, Screens.texts(hub).split("未提交", -1).length - 1);
        for (int id : new int[]{R.id.tv_baidu_face, R.id.tv_emergency_contacter, R.id.tv_upload_xxw,
                R.id.tv_social_analysis, R.id.tv_consuming_habits}) {
            assertFalse(hub.findViewById(id).isEnabled());
        }
        Screens.tap(hub.findViewById(R.id.tv_auth));
        started(CreditAuthActivity.class);
    }

    @Test
    public void anOldUserSeesTheRestoredLimitInsteadOfTheSteps() throws Exception {
        seededUser();
        CreditPromoteAmountActivity hub = Robolectric.buildActivity(CreditPromoteAmountActivity.class).setup().get();
        Screens.settle(hub);

        assertEquals(View.GONE, hub.findViewById(R.id.ll_list).getVisibility());
        assertEquals("你已是老用户，额度已恢复", text(hub.getWindow().getDecorView(), R.id.tv_describe));
        assertEquals("5000.00", text(hub.getWindow().getDecorView(), R.id.tv_credit_amount));
    }

    // ---- job 34: real name, ID card and bank card with OCR ----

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
        CreditAuthActivity auth = Robolectric.buildActivity(CreditAuthActivity.class).setup().get();
        Screens.settle(auth);

        Screens.tap(auth.findViewById(R.id.iv_scan));
        takePhoto(auth, "{\"id_number\":\"" + ID_NUMBER + "\",\"name\":\"张三\",\"address\":\"北京市朝阳区\",\"ethnic\":\"汉\"}", true);
        Screens.tap(auth.findViewById(R.id.iv_scan_bankCard));
        takePhoto(auth, "{\"bank_card_number\":\"" + BANK_CARD + "\",\"bank_name\":\"工商银行\"}", false);
        assertEquals(ID_NUMBER, ((EditText) auth.findViewById(R.id.et_idcard)).getText().toString());
        assertEquals("张三", ((EditText) auth.findViewById(R.id.et_name)).getText().toString());
        assertEquals("工商银行", ((EditText) auth.findViewById(R.id.et_open_bank)).getText().toString());
        Screens.tap(auth.findViewById(R.id.rl_industry));
        pickOnWheel(0);
        Screens.tap(auth.findViewById(R.id.rl_income_level));
        pickOnWheel(1);
        Screens.tap(auth.findViewById(R.id.btn_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(ID_NUMBER, text(confirm.getWindow().getDecorView(), R.id.tv_idcard));
        Screens.tap(confirm.findViewById(R.id.btn_sure));
        Screens.settle(auth);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
        JSONObject c = credit(user);
        assertEquals("0", c.getString("smrzFlag"));
        assertEquals("张三", c.getString("userName"));
        assertEquals(ID_NUMBER, c.getString("idCard"));
        assertEquals(BANK_CARD, c.getString("cardNumber"));
        assertEquals("学生", c.getString("industryType"));
        assertEquals("2000-5000", c.getString("incomeLevel"));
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

    // ---- job 35: face liveness ----

    @Test
    public void theFaceCheckEndsInFailureShownOnTheFaceScreen() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditBaiduFaceActivity face = Robolectric.buildActivity(CreditBaiduFaceActivity.class).setup().get();

        Screens.tap(face.findViewById(R.id.btn_open));
        Intent liveness = started(FaceLivenessActivity.class);
        Robolectric.buildActivity(FaceLivenessActivity.class, liveness).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, face.findViewById(R.id.tv_face_title).getVisibility());
        assertEquals("人脸识别失败，请重试", text(face.getWindow().getDecorView(), R.id.tv_face_title));
        assertEquals("1", credit(user).getString("rlsb"));
    }

    // ---- job 36: emergency contacts from the phone book ----

    /** Fills one contact row: relation from its wheel, the name typed, the phone picked from the phone book. */
    private void fillContact(Activity screen, int rowId, int requestCode, String name, String number) {
        View row = screen.findViewById(rowId);
        Screens.tap(row.findViewById(R.id.tv_credit_relation));
        pickOnWheel(0);
        ((EditText) row.findViewById(R.id.et_credit_full_name)).setText(name);
        Screens.tap(row.findViewById(R.id.iv_credit_contacts));
        Intent book = started(CreditContactersActivity.class);
        assertEquals(requestCode, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        shadowOf(screen).receiveResult(book, 0x10,
                new Intent().putExtra("contacterInfo", new ContacterModel(name, number, "")));
    }

    @Test
    public void threeContactsFromThePhoneBookAreHandedBack() throws Exception {
        newMember("smrzFlag");
        CreditAddContacterActivity screen = Robolectric.buildActivity(CreditAddContacterActivity.class,
                new Intent(app, CreditAddContacterActivity.class)).setup().get();

        fillContact(screen, R.id.first_contact_item_view, 100, "张父", "+86 138-0000-0011");
        fillContact(screen, R.id.second_contact_item_view, 101, "李四", "13800000012");
        fillContact(screen, R.id.third_contact_item_view, 102, "王五", "8613800000013");
        assertEquals("13800000011", text(screen.findViewById(R.id.first_contact_item_view), R.id.tv_credit_contact_phone));
        Screens.tap(screen.findViewById(R.id.btn_contact_submit));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        @SuppressWarnings("unchecked")
        List<ContacterRelationModel> contacts = (List<ContacterRelationModel>)
                shadowOf(screen).getResultIntent().getSerializableExtra("emergencyContacter");
        assertEquals(3, contacts.size());
        assertEquals(screen.getResources().getStringArray(R.array.credit_contacts_relation_first)[0], contacts.get(0).relationship);
        assertEquals("13800000013", contacts.get(2).phonenumber);
        assertEquals("李四", contacts.get(1).name);
    }

    @Test
    public void aContactWithAPhoneThatIsNoMobileNumberIsRefused() throws Exception {
        newMember("smrzFlag");
        CreditAddContacterActivity screen = Robolectric.buildActivity(CreditAddContacterActivity.class).setup().get();

        fillContact(screen, R.id.first_contact_item_view, 100, "张父", "010-62345678");
        Screens.tap(screen.findViewById(R.id.btn_contact_submit));

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    // ---- job 37: Xuexin page via QR ----

    @Test
    public void theScannedXuexinPageIsSent() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditXxwActivity xxw = Robolectric.buildActivity(CreditXxwActivity.class).setup().get();

        Screens.tap(xxw.findViewById(R.id.btn_submit));
        assertEquals("请先扫描学信网信息", ShadowToast.getTextOfLatestToast());
        Screens.tap(xxw.findViewById(R.id.btn_scan));
        Intent scan = started(ScanCodeActivity.class);
        String page = "https://www.chsi.com.cn/xlcx/bg.do?vcode=ABCD1234";
        shadowOf(xxw).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scanCode", page));
        assertEquals("扫描成功", text(xxw.getWindow().getDecorView(), R.id.tv_explain));
        Screens.tap(xxw.findViewById(R.id.btn_submit));
        Screens.settle(xxw);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(xxw.isFinishing());
        assertEquals("0", credit(user).getString("xxw"));
        assertEquals(page, credit(user).getString("xxwData"));
    }

    // ---- job 38: carrier/social analysis ----

    @Test
    public void carrierAuthorisationFromTheHubMarksTheStep() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditPromoteAmountActivity hub = Robolectric.buildActivity(CreditPromoteAmountActivity.class).setup().get();
        Screens.settle(hub);
        Screens.tap(hub.findViewById(R.id.tv_social_analysis));
        Intent next = Screens.settle(hub);
        assertEquals(CreditSocialAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张三", next.getStringExtra("userName"));
        assertEquals(ID_NUMBER, next.getStringExtra("idcard"));

        CreditSocialAnalysisActivity social = Robolectric.buildActivity(CreditSocialAnalysisActivity.class, next).setup().get();
        WebView web = (WebView) social.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.contains("&real_name=张三&user_mobile=13900000001&identity_code=" + ID_NUMBER));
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
        WebView web = (WebView) social.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.app.example/?code=1&task_id=&passback_params=x");
        Intent retry = Screens.settle(social);
        assertEquals(CreditSocialAnalysisResultActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("1", credit(user).getString("YYS"));

        CreditSocialAnalysisResultActivity result = Robolectric.buildActivity(CreditSocialAnalysisResultActivity.class, retry).setup().get();
        assertEquals("授权失败，请稍后重试", text(result.getWindow().getDecorView(), R.id.tv_explain));
        Screens.tap(result.findViewById(R.id.btn_social));
        Screens.settle(result);
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        assertEquals("张三", shadowOf(result).getResultIntent().getStringExtra("userName"));
    }

    // ---- job 39: shopping habits (Taobao) ----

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
    public void taobaoAuthorisationMarksTheShoppingStep() throws Exception {
        JSONObject user = newMember("smrzFlag");
        // the partner account the crawler SDK is run under
        OctopusSdk.getInstance().setPartnerInfo("partner", "key");
        CreditConsumingHabitsActivity habits = Robolectric.buildActivity(CreditConsumingHabitsActivity.class).setup().get();
        assertEquals("授权失败，请稍后重试", text(habits.getWindow().getDecorView(), R.id.tv_explain));

        Screens.tap(habits.findViewById(R.id.btn_mohe));
        OctopusSdk.getInstance().getCallback().onCallback(0, octopusTask());
        Screens.settle(habits);

        assertTrue(habits.isFinishing());
        assertEquals("0", credit(user).getString("TB"));
    }

    @Test
    public void aTaobaoTaskTheServerDoesNotKnowLeadsFromTheHubToTheHabitsScreen() throws Exception {
        JSONObject user = newMember("smrzFlag");
        OctopusSdk.getInstance().setPartnerInfo("partner", "key");
        CreditPromoteAmountActivity hub = Robolectric.buildActivity(CreditPromoteAmountActivity.class).setup().get();
        Screens.settle(hub);

        Screens.tap(hub.findViewById(R.id.tv_consuming_habits));
        shadowOf(app).getNextStartedActivity();
        OctopusSdk.getInstance().getCallback().onCallback(0, "unknown-task");
        Intent next = Screens.settle(hub);

        assertEquals(CreditConsumingHabitsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("授权失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("1", credit(user).getString("TB"));
    }

    // ---- job 40: upload ID photos and documents ----

    /** Opens the row's photo screen, picks a photo from the gallery, sends it and hands the result back. */
    private void uploadPhoto(CreditUploadInfoActivity info, int rowId, int updateImgFlag) throws Exception {
        Screens.tap(info.findViewById(rowId));
        Intent open = started(CreditUploadPhotoActivity.class);
        assertEquals(updateImgFlag, open.getIntExtra("updateImgFlag", 0));
        CreditUploadPhotoActivity screen = Robolectric.buildActivity(CreditUploadPhotoActivity.class, open).setup().get();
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
    public void uploadedDocumentsAreSubmittedAndTheCreditOpens() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditUploadInfoActivity info = Robolectric.buildActivity(CreditUploadInfoActivity.class).setup().get();

        uploadPhoto(info, R.id.rl_idcard_front, 1);
        uploadPhoto(info, R.id.rl_idcard_reverse, 2);
        uploadPhoto(info, R.id.rl_idcard_self, 3);
        uploadPhoto(info, R.id.rl_xxw_crop, 4);
        uploadPhoto(info, R.id.rl_phone_certification, 5);
        Screens.tap(info.findViewById(R.id.btn_submit));
        Intent result = Screens.settle(info);

        assertEquals(CreditUploadResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("typeFlag", 0));
        JSONObject c = credit(user);
        // each under the name the upload screen reads it back from (the ID card's front as yxzjAUrl)
        assertEquals(new HashSet<>(Arrays.asList("yxzjAUrl", "yxzjBUrl", "sfzPicUrl", "xxwPicUrl", "sjsmPicUrl")),
                c.getJSONObject("pictures").keySet());
        assertEquals("2", c.getString("uploadFlag"));
        assertEquals("1", c.getString("creditFlag"));
        CreditUploadResultActivity done = Robolectric.buildActivity(CreditUploadResultActivity.class, result).setup().get();
        assertTrue(Screens.texts(done), Screens.texts(done).contains("审核通过后最快当天到账"));
    }

    @Test
    public void aFreshmanMustAddTheAdmissionLetterBeforeSubmitting() throws Exception {
        JSONObject user = newMember("smrzFlag");
        CreditUploadInfoActivity info = Robolectric.buildActivity(CreditUploadInfoActivity.class).setup().get();
        Screens.tap(info.findViewById(R.id.btn_submit));
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        uploadPhoto(info, R.id.rl_idcard_front, 1);
        uploadPhoto(info, R.id.rl_idcard_reverse, 2);
        uploadPhoto(info, R.id.rl_idcard_self, 3);
        ((CheckBox) info.findViewById(R.id.cb_freshman)).setChecked(true);
        Screens.tap(info.findViewById(R.id.btn_submit));

        assertEquals("请上传录取通知书", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(info));
        assertEquals("0", credit(user).getString("uploadFlag"));
    }

    // ---- job 41: cash advance ----

    @Test
    public void aCashAdvanceIsOrderedAndItsContractOpened() throws Exception {
        seededUser();
        CreditImprestCashActivity cash = Robolectric.buildActivity(CreditImprestCashActivity.class).setup().get();
        Screens.settle(cash);
        View root = cash.getWindow().getDecorView();
        assertEquals("¥5000.00", text(root, R.id.tv_can_carry_amount));
        assertEquals("¥5000", text(root, R.id.tv_want_carry_amount));

        Screens.tap(cash.findViewById(R.id.rl_effect));
        ListView purposes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_effect);
        shadowOf(purposes).performItemClick(1);
        assertEquals("生活消费", text(root, R.id.tv_effect));
        Screens.tap(cash.findViewById(R.id.btn_apply_1));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ll_apply_step_2).getVisibility());
        ((EditText) cash.findViewById(R.id.et_bank_number)).setText(BANK_CARD);
        ((EditText) cash.findViewById(R.id.et_open_bank)).setText("工商银行");
        ((CheckBox) cash.findViewById(R.id.cb_checkbox_protocol)).setChecked(true);
        Screens.tap(cash.findViewById(R.id.btn_apply_2));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent contract = Screens.settle(cash);

        assertEquals(ProductContractActivity.class.getName(), contract.getComponent().getClassName());
        JSONObject bill = server.store.data.getJSONArray("bills").getJSONObject(0);
        assertEquals(bill.getString("contractId"), contract.getStringExtra("contractId"));
        assertEquals(bill.getString("xfBillId"), contract.getStringExtra("billId"));
        assertEquals(5000, bill.getDoubleValue("tradeMoney"), 0.001);
        assertEquals("12", bill.getString("fqqs"));
    }

    @Test
    public void aCashAdvanceToAnInvalidCardNumberIsRefused() throws Exception {
        seededUser();
        CreditImprestCashActivity cash = Robolectric.buildActivity(CreditImprestCashActivity.class).setup().get();
        Screens.settle(cash);
        Screens.tap(cash.findViewById(R.id.rl_effect));
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_effect)).performItemClick(0);
        Screens.tap(cash.findViewById(R.id.btn_apply_1));
        ((EditText) cash.findViewById(R.id.et_bank_number)).setText("6222020200112233445");
        ((EditText) cash.findViewById(R.id.et_open_bank)).setText("工商银行");
        ((CheckBox) cash.findViewById(R.id.cb_checkbox_protocol)).setChecked(true);
        Screens.tap(cash.findViewById(R.id.btn_apply_2));

        assertEquals("请输入有效的银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.settle(cash));
        assertTrue(server.store.data.getJSONArray("bills").isEmpty());
    }
}

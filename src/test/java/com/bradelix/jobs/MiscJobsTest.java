package com.bradelix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.credit.CreditImprestCashActivity;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.setting.AnswerActivity;
import com.bradelix.activity.setting.HelpAcitivity;
import com.bradelix.activity.setting.InviteFriendsActivity;
import com.bradelix.activity.setting.LogisticsNoticeActivity;
import com.bradelix.activity.setting.MessageActivity;
import com.bradelix.activity.setting.MyIntegralSignInActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.fragment.main.HomeFragment;
import com.bradelix.fragment.main.NewHomeFragment;
import com.bradelix.model.HomeHotProductModel;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 53-56 (section a, E): inviting friends, help and feedback with the message centre, the home
 * scan and the old school-based home, through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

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
        // runs ButterKnife's posted re-enabling of clicks before the looper is reset for the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** The next started screen of that class, skipping others started before it. */
    private Intent next(Class<? extends Activity> type) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    // ---- job 53: invite friends ----

    /** Job 53: a friend registered with the user's referral code shows on both tabs, invited and credit opened. */
    @Test
    public void invitedFriendShowsOnBothTabs() throws Exception {
        Screens.logIn(server, "13800000000");
        synchronized (server.store) {
            // what /a/app/regist keeps for a friend who entered R1001
            server.store.addUser("13900000009", "e10adc3949ba59abbe56e057f20f883e").put("refereecode", "R1001");
        }
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class,
                new Intent(app, InviteFriendsActivity.class)).setup().get();
        Screens.settle(screen);
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("用户0009"));

        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.settle(screen);
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("用户0009"));
        assertTrue(shown, shown.contains("-1"));
    }

    // ---- job 54: help, feedback, message centre ----

    /** Job 54: a help topic opens its web page, and the feedback is sent and the page closes. */
    @Test
    public void helpTopicOpensPageAndFeedbackIsSent() throws Exception {
        Screens.logIn(server, "13800000000");
        HelpAcitivity screen = Robolectric.buildActivity(HelpAcitivity.class, new Intent(app, HelpAcitivity.class)).setup().get();
        GridView topics = (GridView) screen.findViewById(R.id.gv_help_question);
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        Intent page = next(WebViewActivity.class);
        assertEquals(9, page.getIntExtra("typeFlag", 0));
        assertEquals("订单问题", page.getStringExtra("putTitle"));
        assertEquals(app.getResources().getStringArray(R.array.help_question_type_link)[1], page.getStringExtra("putUrl"));

        ((TextView) screen.findViewById(R.id.et_content)).setText("希望增加夜间配送");
        Screens.tap(screen.findViewById(R.id.bt_send));
        Screens.settle(screen);

        JSONObject sent = server.store.data.getJSONArray("feedback").getJSONObject(0);
        assertEquals("1001", sent.getString("memberid"));
        assertEquals("希望增加夜间配送", sent.getString("advice"));
        assertTrue(screen.isFinishing());
    }

    /** Job 54, rule: empty feedback is not sent. */
    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Screens.logIn(server, "13800000000");
        HelpAcitivity screen = Robolectric.buildActivity(HelpAcitivity.class, new Intent(app, HelpAcitivity.class)).setup().get();
        Screens.tap(screen.findViewById(R.id.bt_send));
        Screens.settle(screen);

        assertEquals(app.getString(R.string.text_input_feedback_content), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.data.getJSONArray("feedback").isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** Job 54: the answers page of a category (questionId) lists its questions. */
    @Test
    public void answersOfTheOrderCategory() {
        AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class,
                new Intent(app, AnswerActivity.class).putExtra("questionId", 1)).setup().get();
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("订单问题"));
        assertTrue(shown, shown.contains("如何取消订单？"));
    }

    /** Job 54: the message centre lists its messages, and the logistics one opens the logistics notices. */
    @Test
    public void messageCentreOpensLogisticsNotice() throws Exception {
        Screens.logIn(server, "13800000000");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
        Screens.settle(screen);
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("物流通知"));

        RecyclerView list = ((SwipeRefreshRecyclerView) screen.findViewById(R.id.refresh_recyclerView)).getScrollView();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent notice = next(LogisticsNoticeActivity.class);
        LogisticsNoticeActivity notices = Robolectric.buildActivity(LogisticsNoticeActivity.class, notice).setup().get();
        assertTrue(Screens.texts(notices).contains("您的订单1010101010已完成"));
    }

    // ---- job 55: scan from home; job 56: the school-based home ----

    /** main.MainActivity with the school-based HomeFragment on top: its host (the tab listener, and the scan's result receiver). */
    private MainActivity homeInMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        Screens.settle(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        Screens.settle(main);
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** Job 55: the home scan button opens the scanner (request 20), and the scanned text opens as a web page. */
    @Test
    public void homeScanOpensScannedPage() throws Exception {
        Screens.logIn(server, "13800000000");
        MainActivity main = homeInMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Screens.tap(home.getView().findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(20, scan.requestCode);
        assertEquals(ScanCodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan.intent).setup().get();
        scanner.onScanQRCodeSuccess("http://api.shop.example/a/page/notice.html");
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent page = next(WebViewActivity.class);
        assertEquals(6, page.getIntExtra("typeFlag", 0));
        assertEquals("http://api.shop.example/a/page/notice.html", page.getStringExtra("scanCode"));
    }

    /** Job 56: the school-based home's credit grid item opens the cash advance for an opened credit. */
    @Test
    public void schoolHomeCreditGridOpensCashAdvance() throws Exception {
        Screens.logIn(server, "13800000000");
        MainActivity main = homeInMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        AdapterView<?> grid = (AdapterView<?>) home.getView().findViewById(R.id.grid_integral);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = Screens.settle(main);

        assertNotNull(next);
        assertEquals(CreditImprestCashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The activity NewHomeFragment lived in (out of the build): the tab host it tells to switch tabs. */
    public static class OldHomeHost extends FragmentActivity implements HomeFragment.OnRefreshHomeListener {
        int tab = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onRefreshHomeTabHostPos(int type, String id) {
            tab = type;
        }
    }

    /** The old home, in the school chosen with the old school picker (what it stores: schoolStoreid, schoolAddress). */
    private OldHomeHost oldHome() throws Exception {
        PreferenceHelper.getInstance(app).put("schoolStoreid", "101").put("schoolAddress", "北区校园");
        OldHomeHost host = Robolectric.buildActivity(OldHomeHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewHomeFragment.newInstance()).commitNow();
        Screens.settle(host);
        // its calls go through OKHttpUtils's own client, which Screens.settle doesn't watch: wait for the content
        for (int i = 0; i < 50 && host.findViewById(R.id.ll_content_view).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return host;
    }

    /** Job 56: the old home shows the store's hot products; its grid opens sign-in and invitations, "look at others" switches tabs. */
    @Test
    public void oldHomeShowsHotProductsAndGridOpensSignInAndInvite() throws Exception {
        Screens.logIn(server, "13800000000");
        OldHomeHost host = oldHome();
        String hot = null;
        for (Object o : server.store.data.getJSONArray("products")) {
            if (((JSONObject) o).getBooleanValue("hot") && hot == null) {
                hot = ((JSONObject) o).getString("productName");
            }
        }
        assertNotNull(hot);
        GridView hotGrid = (GridView) host.findViewById(R.id.gv_hot);
        assertEquals(hot, ((HomeHotProductModel) hotGrid.getAdapter().getItem(0)).productName);

        GridView grid = (GridView) host.findViewById(R.id.grid_integral);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        next(MyIntegralSignInActivity.class);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        next(InviteFriendsActivity.class);

        Screens.tap(host.findViewById(R.id.tv_home_look_other));
        assertEquals(1, host.tab);
    }

    /** Job 56, rule: signed out, the grid asks for a login instead. */
    @Test
    public void oldHomeGridAsksSignedOutUserToLogIn() throws Exception {
        OldHomeHost host = oldHome();
        GridView grid = (GridView) host.findViewById(R.id.grid_integral);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        assertEquals(app.getString(R.string.toast_login_prompt), ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
    }
}

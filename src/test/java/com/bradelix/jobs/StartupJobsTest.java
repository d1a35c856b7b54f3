package com.bradelix.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.baselibrary.utils.PreferenceHelper;
import com.bradelix.R;
import com.bradelix.Screens;
import com.bradelix.activity.login.GuideActivity;
import com.bradelix.activity.login.SplashAdActivity;
import com.bradelix.activity.login.SplashActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.activity.main.SelectAreaSearchActivity;
import com.bradelix.activity.main.SelectSchoolActivity;
import com.bradelix.activity.setting.SettingActivity;
import com.bradelix.backend.BackendServer;
import com.bradelix.service.UpdateAppService;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.DialogUpdateApp;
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

import java.nio.file.Files;
import java.nio.file.Paths;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Start-up, location and session: launch and first area pick, auto-login, guide and splash ad,
 * the update check, the main shell's tabs and changing the home area.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    // ---- first launch and area pick ----

    @Test
    public void firstLaunchSearchesAnAreaStoresItAndOpensMain() throws Exception {
        SplashActivity splash = Screens.open(SplashActivity.class, new Intent());
        Intent next = Screens.settle(splash);
        assertEquals(SelectAreaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("selectSchoolFlag", 0));
        assertTrue(splash.isFinishing());
        SelectAreaActivity areas = Screens.open(SelectAreaActivity.class, next);
        Screens.settle(areas);
        Screens.tap(areas.findViewById(R.id.tv_search));
        next = Screens.settle(areas);
        assertEquals(3, next.getIntExtra("selectSchoolFlag", 0));

        SelectAreaSearchActivity search = Screens.open(SelectAreaSearchActivity.class, next);
        Screens.settle(search);
        ((EditText) search.findViewById(R.id.et_search)).setText("朝阳");
        Screens.settle(search);
        Screens.tap(rows(search).getChildAt(0));
        next = Screens.settle(search);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        assertEquals("12", prefs.getString("areaId", ""));
        assertEquals("朝阳区", prefs.getString("areaName", ""));
        assertEquals("102", prefs.getString("areaStoreId", ""));
    }

    // ---- auto-login ----

    @Test
    public void launchLogsInAgainWithTheStoredUuidAndRenewsTheSession() throws Exception {
        Screens.signIn();
        user().getJSONObject("memberInfo").put("nickname", "新昵称");

        Intent next = Screens.settle(Screens.open(SplashActivity.class, new Intent()));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新昵称", PreferenceHelper.getInstance(app).getString("loginNickName", ""));
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("isLogin", false));
    }

    @Test
    public void aUuidTheServerNoLongerKnowsIsToldAndMainStillOpens() throws Exception {
        Screens.signIn();
        user().put("uuid", "");

        Intent next = Screens.settle(Screens.open(SplashActivity.class, new Intent()));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- guide and splash ad ----

    @Test
    public void aVersionAskingForTheGuideShowsItAtTheNextLaunchAndItsLastPageLeadsThroughTheAdToMain() throws Exception {
        backend.store.data.getJSONObject("version").put("isShowGuide", "1");
        Screens.chooseArea();
        Intent next = Screens.settle(Screens.open(SplashActivity.class, new Intent()));
        Screens.settle(Screens.open(MainActivity.class, next));

        next = Screens.settle(Screens.open(SplashActivity.class, new Intent()));
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Screens.open(GuideActivity.class, next);
        Screens.settle(guide);
        assertFalse(Screens.texts(guide).contains("立即体验"));
        Screens.clickText(guide.getWindow().getDecorView(), "4");
        Screens.settle(guide);
        assertTrue(shown(guide).contains("立即体验"));
        Screens.clickText(guide.getWindow().getDecorView(), "立即体验");
        next = Screens.settle(guide);
        assertEquals(SplashAdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        next = Screens.settle(Screens.open(SplashAdActivity.class, next));
        assertEquals(3, next.getIntExtra("selectSchoolFlag", 0));
        SelectSchoolActivity schools = Screens.open(SelectSchoolActivity.class, next);
        Screens.settle(schools);
        assertTrue(Screens.texts(schools).contains("北区校园"));
        ListView list = ((StickyListHeadersListView) schools.findViewById(R.id.header_list)).getWrappedList();
        Screens.tapRow(list, 0);
        next = Screens.settle(schools);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theSplashAdOpensMainWhenTheAutoLoginReplyHoldsNoUser() throws Exception {
        Screens.signIn();
        PreferenceHelper.getInstance(app).put("schoolStoreid", "101");
        backend.route("/a/app/login", r -> "");

        Intent next = Screens.settle(Screens.open(SplashAdActivity.class, new Intent()));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- update check ----

    @Test
    public void checkingForAnUpdateByHandSaysTheAppIsUpToDate() throws Exception {
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent());
        Screens.tap(setting.findViewById(R.id.rl_update_version));
        Screens.settle(setting);

        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.getInstance(app).getBoolean("isAppNew", true));
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndItsFileIsDownloadedAndOfferedForInstall() throws Exception {
        JSONObject version = backend.store.data.getJSONObject("version");
        version.put("versionCode", "2");
        version.put("version", "1.1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.chooseArea();

        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        View offer = Screens.shownDialog(DialogUpdateApp.class).getWindow().getDecorView();
        assertTrue(Screens.texts(offer).contains("发现新版本：1.1"));
        Screens.clickText(offer, "立即更新");
        Screens.settle(main);
        Screens.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载");
        Screens.settle(main);
        Robolectric.buildIntentService(UpdateAppService.class, shadowOf(app).getNextStartedService()).create().handleIntent();

        assertArrayEquals(BackendServer.APK, Files.readAllBytes(Paths.get(CommonUtils.getApkPath(app, "1.1"))));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bradelix.fileProvider", installer.getData().getAuthority());
        // started from the download service, so in a task of its own
        assertTrue((installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("isAppNew", false));
    }

    // ---- main tabs ----

    @Test
    public void theFourTabsShowHomeJobsGoodsAndMe() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        ViewPager pager = main.findViewById(R.id.view_pager);
        String[] seen = {"海淀区", "图书馆整理员", "数码", "演示用户"};

        for (int tab : new int[]{1, 2, 3, 0}) {
            Screens.tap(tabItem(main, tab));
            Screens.settle(main);
            assertEquals(tab, pager.getCurrentItem());
            String shown = shown(main);
            assertTrue(shown, shown.contains(seen[tab]));
        }
    }

    // ---- changing the home area ----

    @Test
    public void changingTheHomeAreaReloadsTheJobsForItAndTellsTheServer() throws Exception {
        Screens.signIn();
        MainActivity main = Screens.open(MainActivity.class, new Intent());
        Screens.settle(main);
        Screens.tap(main.findViewById(R.id.tv_select_school));
        Intent next = Screens.settle(main);
        assertEquals(2, next.getIntExtra("selectSchoolFlag", 0));

        SelectAreaActivity areas = Screens.open(SelectAreaActivity.class, next);
        Screens.settle(areas);
        Screens.tap(rows(areas).getChildAt(1));
        Screens.settle(areas);
        Screens.settle(main);

        assertTrue(areas.isFinishing());
        assertEquals("朝阳区", ((TextView) main.findViewById(R.id.tv_select_school)).getText().toString());
        Screens.tap(tabItem(main, 1));
        Screens.settle(main);
        String jobs = shown(main);
        assertTrue(jobs, jobs.contains("超市周末促销"));
        assertFalse(jobs, jobs.contains("图书馆整理员"));
        assertEquals("12", user().getString("areaId"));
    }

    // ---- helpers ----

    private JSONObject user() {
        return backend.store.userByPhone("13800000000");
    }

    /** The texts shown once frames are drawn (the pager scrolls to a picked tab as frames are drawn). */
    private static String shown(Activity screen) {
        Screens.frames(screen);
        return Screens.texts(screen);
    }

    private static RecyclerView rows(Activity screen) {
        return ((SwipeRefreshRecyclerView) screen.findViewById(R.id.lv_school)).getScrollView();
    }

    private static View tabItem(MainActivity main, int tab) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(tab);
    }
}

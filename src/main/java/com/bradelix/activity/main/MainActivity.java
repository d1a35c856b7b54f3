/*
 * Hosts the four main pages in a ViewPager driven by a bottom tab strip, asks the server for a
 * newer app version at start-up, and routes results that come back from other screens. initView
 * has to fill the fragment list before the adapter and the tab controller are built, because both
 * read it. The page to open comes from the currentPager intent extra, both at creation and in
 * onNewIntent, and switchTab (the HomeFragment tab-switch callback) moves between pages the same
 * way. The version check is tagged with action id 5, and onResponse or onFailure then write the
 * isAppNew and isUpdateGuide preferences.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.KeyEventHandler;
import com.android.baselibrary.utils.PreferenceHelper;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.MainFragmentPagerAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.fragment.main.HomeFragment;
import com.bradelix.fragment.main.HomeNewFragment;
import com.bradelix.fragment.main.JobFragment;
import com.bradelix.fragment.main.LanhuoVerticalFragment;
import com.bradelix.fragment.main.MyFragment;
import com.bradelix.model.UpdateAppModel;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.socialsdk.SocialSdk;
import com.bradelix.view.DialogUpdateApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

/**
 * 应用主activity,包含主要功能界面：首页、兰货、职位、我的
 */
public class MainActivity extends BaseActivity implements HttpCallback, HomeFragment.OnTabSwitchListener {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab)
    PageBottomTabLayout tab;
    /**
     * Created in initView over fragments; the pager reads pages from it.
     */
    private MainFragmentPagerAdapter pagerAdapter;
    /**
     * Fragments in page order, matching the tab order; index 2 is the only page switchTab forwards
     * a title to.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private boolean isHandled=false;



    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        showTitleBar(false);


        // Must run before the adapter is created and before setOffscreenPageLimit reads the list
        // size.
        initFragments();

        // Tab items are added in the same order as the fragments, so tab i and page i match.
        // Titles come from main_tab_text by index, so that array needs at least four entries.
        NavigationController controller = tab.custom()

                .addItem(createTabItem(R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_home_selected, getTabText(0)))
                .addItem(createTabItem(R.mipmap.icon_tab_job_normal, R.mipmap.icon_tab_job_selected, getTabText(1)))
                .addItem(createTabItem(R.mipmap.icon_tab_lanhuo_normal, R.mipmap.icon_tab_lanhuo_selected,  getTabText(2)))
                .addItem(createTabItem(R.mipmap.icon_tab_my_normal, R.mipmap.icon_tab_my_selected, getTabText(3)))
                .build();

        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4 here), so every page is kept alive instead of being
        // destroyed when the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());

        controller.setupWithViewPager(viewPager);
        // Falls back to page 0 when the launching intent has no currentPager extra.
        setCurrentPage(getIntent().getIntExtra("currentPager", 0));

        // The answer is recognised in onResponse and onFailure by its action id 5.
        checkAppVersion();

    }

    /**
     * 创建tab
     */
    private BaseTabItem createTabItem(int defaultIcon,int checkIcon,String title){
        //普通
        NormalItemView normalItemView = new NormalItemView(this);
        // The item shows defaultIcon when not selected and checkIcon when selected; the text
        // colour switches from the coffee colour to the red colour in the same way.
        normalItemView.initialize( defaultIcon,checkIcon, title);
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this,R.color.complement_coffee_color));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this,R.color.complement_red_color));
        return normalItemView;
    }

    /**
     * 检查App是否有新版本
     */
    private void checkAppVersion() {
        HttpUtils.requestNoDialog(this, "https://api.server.example/a/api/4.0/version/android_app", null, this, 5);
    }


    /**
     * 初始化fragment(首页、职位、兰货、个人中心)
     */
    private void initFragments() {
        fragments.add(HomeNewFragment.newInstance());
        fragments.add(JobFragment.newInstance());
        fragments.add(LanhuoVerticalFragment.newInstance());
        fragments.add(MyFragment.newInstance());
    }

    /**
     * 获取tab文本
     */
    private String getTabText(int position) {
        // Loads the whole string array on every call and indexes it, so position must be below the
        // array length.
        return getResources().getStringArray(R.array.main_tab_text)[position];
    }

    /**
     * tab切换
     */
    @Override
    public void switchTab(int tab, String title) {
        // Out-of-range indexes are ignored; with four fragments only 0 to 3 get through.
        if (tab < 0 || tab > fragments.size() - 1) {
            return;
        }
        // Only page 2 also receives the title, which it gets through selectTabById. A null or
        // empty title just switches the page.
        if (tab == 2) {
            setCurrentPage(2);
            BaseFragment fragment = fragments.get(2);
            if (null != fragment && !TextUtils.isEmpty(title)) {
                fragment.selectTabById(title);
            }
        } else {
            setCurrentPage(tab);
        }
    }

    /**
     * viewPager is null before binding and after unbind, so the call is skipped then.
     */
    private void setCurrentPage(int tab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(tab);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new extras; without this the page
        // would be read from the first launch intent.
        setIntent(intent);
        int currentPage = getIntent().getIntExtra("currentPager", 0);
        setCurrentPage(currentPage);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key goes to the shared handler first; returning false reports the event as not
        // consumed by this method.
        KeyEventHandler.getInstance().onKeyDown(this, keyCode, event);
        return false;
    }

    @Override
    public void onResponse(String response, int actionId) {
        // Any exception while parsing is caught and dropped, so a malformed answer leaves the
        // preferences as they were.
        try {
            switch (actionId) {
                case 5: //检查版本
                    // A missing result field gives an empty string, which skips the whole update
                    // path.
                    String result = JsonUtils.getString(response, "result", "");
                    if (!TextUtils.isEmpty(result)) {
                        UpdateAppModel model = JSON.parseObject(result, UpdateAppModel.class);
                        if (model != null) {
                            // Any value other than "0" counts as true: "0" gives false, while "1"
                            // or null gives true.
                            model.isEnforceUpdate = !TextUtils.equals("0", model.isMandatoryUpdate);
                            model.isShowGuideFlag = !TextUtils.equals("0", model.isShowGuide);

                            // The server versionCode is parsed with 0 as its default. For example,
                            // "42" against an installed 40 shows the update dialog, and an equal
                            // or lower code only writes the preferences.
                            if (CommonUtils.parseIntOrDefault(model.versionCode, 0) > ActivityUtils.getVersionCode(this)) {
                                // Writes isAppNew as true and copies the server guide flag into
                                // isUpdateGuide.
                                PreferenceHelper.getInstance(this).putBoolean("isAppNew", true).putBoolean("isUpdateGuide", model.isShowGuideFlag);
                                DialogUpdateApp dialog = new DialogUpdateApp(this, model);
                                dialog.show();
                            } else {
                                PreferenceHelper.getInstance(this).putBoolean("isAppNew", false).putBoolean("isUpdateGuide", model.isShowGuideFlag);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int actionId) {
        // A failed version check writes false to both flags, overwriting any values from an
        // earlier successful check.
        if (actionId == 5) {
            PreferenceHelper.getInstance(this).putBoolean("isAppNew", false).putBoolean("isUpdateGuide", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10103 and 10104 go unchanged to SocialSdk.
        if (requestCode == 10104 || requestCode == 10103) {
            SocialSdk.onActivityResult(requestCode, resultCode, data);
        }

        //扫描二维码之后页面跳转
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // Code 20 with RESULT_OK is the answer from the scanner; its scanCode extra is passed
            // on to WebViewActivity together with typeFlag 6.
            String scanCode = data.getStringExtra("scanCode");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("typeFlag", 6);
            intent.putExtra("scanCode", scanCode);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. If it was granted, the OCR singleton is asked to
        // set up its access token with the application context.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken result) {
                    String accessToken = result.getAccessToken();
                }

                @Override
                public void onError(OCRError error) {
                    error.printStackTrace();
                }
            }, getApplicationContext());
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // release can throw here; the exception is printed so that destruction still
            // completes.
            OCR.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

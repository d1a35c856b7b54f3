package com.bradelix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ExitAppUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.bradelix.R;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.db.DbUtils;
import com.bradelix.fragment.main.HomeFragment;
import com.bradelix.fragment.main.LanhuoFragment;
import com.bradelix.fragment.main.MyFragment;
import com.bradelix.fragment.main.ShopFragment;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.CardModel;
import com.bradelix.model.SchoolModel;
import com.bradelix.model.UserModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.model.event.RefreshHomeEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.model.event.UpdateShoppingCartCountEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.Md5Utils;
import com.bradelix.view.BadgeTextView;
import com.bradelix.view.DialogHomeRedpacket;
import com.bradelix.view.FragmentTabHost;
import com.umeng.update.UmengUpdateAgent;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class MainActivity extends BaseActivity implements HomeFragment.OnRefreshHomeListener, ResultCallBack {

    @Bind(R.id.tv_addcar)
    TextView tvAddcar;
    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tabHost)
    FragmentTabHost tabHost;

    private BadgeTextView badgeTextView;


    private int productNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

    }

    @Override
    public void initView() {
        productNum = SharedUtils.getInstance(this).getInt("loginCartCount", 0);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.update(this);
        setSwipeBackEnable(false);
        initTab();
    }

    /**
     * 初始化Tab页
     */
    private void initTab() {
        String[] mTitles = getResources().getStringArray(R.array.main_tab_text);
        tabHost.setup(this, getSupportFragmentManager(), R.id.container);
        tabHost.addTab(tabHost.newTabSpec(mTitles[0]).setIndicator(getTabItemView(mTitles[0], 0)), HomeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(mTitles[1]).setIndicator(getTabItemView(mTitles[1], 1)), LanhuoFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(mTitles[2]).setIndicator(getTabItemView(mTitles[2], 2)), ShopFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(mTitles[3]).setIndicator(getTabItemView(mTitles[3], 3)), MyFragment.class, null);
        tabHost.getTabWidget().setDividerDrawable(null);


        badgeTextView = new BadgeTextView(this);
        badgeTextView.setBadgeCount(productNum);
        badgeTextView.setBadgeMargin(5, 2, 20, 2);
        badgeTextView.setTargetView(tabHost.getTabWidget(), 2);

        tabHost.setCurrentTab(getIntent().getIntExtra("currentPager", 0));

        sendRequest();
    }

    private void sendRequest() {
        if (DbUtils.getInstance().isSaveSchoolItem()) {
            OKHttpUtils.postAsync(this, "https://server.example/a/app/queryCampusList", null, this, 4);
        }

        if (SharedUtils.getInstance(this).getBoolean("isLogin", false)) {
            OKHttpUtils.postAsync(this, "https://server.example/a/app/getHomePageCoupon", new RequestParams(this).getQueryCouponParams(), this, 3);
        }
    }

    /**
     * 获得底部Tab页Item View
     */
    private View getTabItemView(String text, int postion) {
        View view = getLayoutInflater().inflate(R.layout.item_tab, null);
        ImageView imgIcon = (ImageView) ButterKnife.findById(view, R.id.tab_icon);
        TextView tvText = (TextView) ButterKnife.findById(view, R.id.tab_text);
        int imageViewResource[] = new int[]{R.drawable.icon_tab_home_selector,
                R.drawable.icon_tab_lanhuo_selector, R.drawable.icon_tab_shop_selector,
                R.drawable.icon_tab_my_selector};
        imgIcon.setImageResource(imageViewResource[postion]);
        tvText.setText(text);
        return view;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16
                && resultCode == 17) {
            tabHost.setCurrentTab(0);
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            String qrcode = data.getStringExtra("scanCode");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("typeFlag", 2);
            intent.putExtra("scanCode", qrcode);
            startActivity(intent);
        }
    }

    /**
     * @param type 1 蓝活，2主页
     */
    @Override
    public void onRefreshHomeTabHostPos(int type, String id) {
        if (type == 1) {
            tabHost.setCurrentTab(1);
            LanhuoFragment fragment = (LanhuoFragment) getSupportFragmentManager()
                    .findFragmentByTag(getResources().getStringArray(R.array.main_tab_text)[1]);
            if (fragment != null) {
                if (!TextUtils.isEmpty(id)) {
                    fragment.onFragmentRefresh(id);
                }
            }
        } else if (type == 2) {
            tabHost.setCurrentTab(0);
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof RefreshHomeEvent) {
            int type = ((RefreshHomeEvent) event).getRefreshFlag();
            //切换到第1tab
            if (type > 0) {
                tabHost.setCurrentTab(0);
            }
        } else {
            if (event instanceof SelectSchoolEvent) {
                if (SharedUtils.getInstance(this).getBoolean("isLogin", false)) {

                    String account = SharedUtils.getInstance(this).getString("loginAccount", "");
                    String psw = SharedUtils.getInstance(MainActivity.this).getString("loginPwd", "");

                    OKHttpUtils.postAsync(this, "https://server.example/a/app/login", new RequestParams(this).getLoginParams
                            (account, Md5Utils.md5(psw)), this, 1);
                }
            }
            if (event instanceof UpdateShoppingCartCountEvent) {
                //设置数量
                if (((UpdateShoppingCartCountEvent) event).getType() == 0) {
                    productNum = ((UpdateShoppingCartCountEvent) event).getProductNum();
                    badgeTextView.setBadgeCount(((UpdateShoppingCartCountEvent) event).getProductNum());
                    //累加数量
                } else if (((UpdateShoppingCartCountEvent) event).getType() == 1) {
                    productNum = productNum + ((UpdateShoppingCartCountEvent) event).getProductNum();
                    badgeTextView.setBadgeCount(productNum);
                }
            }
            if (event instanceof LoginEvent) {
                sendRequest();
                productNum = ((LoginEvent) event).getCartCount();
                badgeTextView.setBadgeCount(productNum);
            }
        }
    }

    @Override
    public void onSuccess(String t, int order) {
        if (order == 1) {
            UserModel user = JSON.parseObject(t, UserModel.class);
            if (user != null) {
                SharedUtils.getInstance(this).putInt("loginCartCount", AppUtils.str2Integer(String.valueOf(user.getCartCount()), 0));
                productNum = AppUtils.str2Integer(String.valueOf(user.getCartCount()), 0);
                badgeTextView.setBadgeCount(productNum);
            }
        } else if (order == 3) {
            String jsonData = JsonUtils.getString(t, "result", "");
            if(!TextUtils.isEmpty(jsonData)) {
                List<CardModel> listDatas = JSON.parseArray(jsonData, CardModel.class);
                if(listDatas!=null&&listDatas.size()>0){
                    redpacketDialog = new DialogHomeRedpacket(this,listDatas);
                    redpacketDialog.show();
                }
            }
        }else if (order == 4) {
            String jsonData = JsonUtils.getString(t, "result", "");
            if (!TextUtils.isEmpty(jsonData)) {
                List<SchoolModel> linsSchool = JSON.parseArray(jsonData, SchoolModel.class);
                DbUtils.getInstance().saveSchools(CommonUtils.buildCampusItems(linsSchool));
            }
        }
    }
    private DialogHomeRedpacket redpacketDialog;
    @Override
    public void onFailure(Request request, IOException e, int order) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        tabHost.setCurrentTab(getIntent().getIntExtra("currentPager", 0));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ExitAppUtils.getInstance().outSystem(this, keyCode, event);
        return false;
    }
}

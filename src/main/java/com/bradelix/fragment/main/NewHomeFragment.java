/*
 * Builds the home screen and fills it from two chained HTTP requests. The first request (flag 1)
 * loads the home-page data and fills the auto-turning banner. Its success handler then starts the
 * second request (flag 2), whose result fills the two product grids and reveals the content. Views
 * switch between loading, no-network and content states as requests start, succeed or fail.
 * Pull-to-refresh is turned off while a load starts or a banner is dragged, and back on in the
 * callbacks. Scrolling fades the title bar in over the action-bar height, and a school-selection
 * event relabels the school and reloads.
 */
package com.bradelix.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.bannerview.ConvenientBanner;
import com.android.baselibrary.widget.bannerview.holder.CBViewHolderCreator;
import com.android.baselibrary.widget.bannerview.listener.OnItemClickListener;
import com.bradelix.R;
import com.bradelix.activity.main.SelectSchoolActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.activity.login.LoginActivity;
import com.bradelix.activity.product_details.SpecialHdActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.activity.setting.InviteFriendsActivity;
import com.bradelix.activity.setting.MyIntegralSignInActivity;
import com.bradelix.adapter.HomeGridViewAdapter;
import com.bradelix.adapter.HomeHotAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.HomeHotProductModel;
import com.bradelix.model.HomeModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.HomeBannerHolderView;
import com.bradelix.view.HomeFoodGridView;
import com.bradelix.view.LoadingView;
import com.bradelix.view.MarqueeTextView;
import com.bradelix.view.ObservableScrollView;

import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 首页新版本
 */
public class NewHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , AdapterView.OnItemClickListener, ResultCallBack, ObservableScrollView.OnScrollViewListener {

    /**
     * ButterKnife fills these bound views in onCreateView through ButterKnife.bind, so they are
     * null before the first view is created.
     */
    @Bind(R.id.slider)
    ConvenientBanner slider;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.tv_home_bulletin_content)
    MarqueeTextView tvBulletinContent;
    @Bind(R.id.grid_food_view)
    HomeFoodGridView foodGridViem;
    @Bind(R.id.grid_integral)
    GridView gvIntegral;
    @Bind(R.id.tv_home_hot_sales)
    TextView tvHotSales;
    @Bind(R.id.gv_hot)
    GridView gvHot;
    @Bind(R.id.tv_home_new_recommend)
    TextView tvNewRecommend;
    @Bind(R.id.gv_new)
    GridView gvNew;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.sv_content_view)
    ObservableScrollView scrollView;
    @Bind(R.id.rl_title_bg_view)
    RelativeLayout rlTitleBgView;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_select_school)
    TextView tvSchool;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.ll_content_view)
    LinearLayout contentView;

    /**
     * Host activity cast in onAttach; used only to ask the host to switch to another tab.
     */
    private HomeFragment.OnRefreshHomeListener refreshListener;

    /**
     * Cached inflated layout, so the view tree and its bindings are built once and reused on later
     * onCreateView calls.
     */
    private View rootView;
    /**
     * Full opacity for the title background, reached once the scroll passes the action-bar height.
     */
    private int MAX_ALPHA = 255;
    private int MIN_ALPHA = 0;
    /**
     * Action-bar height in pixels, set in initView; the scroll distance over which the title bar
     * fades from transparent to opaque.
     */
    private int height;

    public static NewHomeFragment newInstance() {
        NewHomeFragment fragment = new NewHomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnRefreshHomeListener, or this cast throws
        // ClassCastException when the fragment attaches.
        refreshListener = (HomeFragment.OnRefreshHomeListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only the first time; later calls return the same cached view, so its
        // loaded content is kept.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_main_home_new, container, false);
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, once the activity exists, because the request and the network
        // check both need getActivity().
        sendRequest(true);
    }

    private void initView(View view) {
        AppUtils.initSwipeRefreshLayoutColor(getActivity(), refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        tvSchool.setText(SharedUtils.getInstance(getActivity()).getString("schoolAddress", ""));
        rlTitleBgView.setBackgroundColor(getResources().getColor(R.color.primary_yellow_color));
        // Alpha 0 matches scroll position 0, where onScrollChanged would also compute 0.
        rlTitleBgView.getBackground().setAlpha(0);

        tvBulletinContent.setText(getResources().getString(R.string.text_home_bulletin_content));
        // Selecting the text view lets its marquee-style bulletin start scrolling.
        tvBulletinContent.setSelected(true);

        gvIntegral.setAdapter(new HomeGridViewAdapter(getActivity(),
                getGridViewList(), R.layout.item_gridview_home_integral));
        gvIntegral.setOnItemClickListener(this);

        tvHotSales.setText(Html.fromHtml(getResources().getString(R.string.text_home_hot_sales)));
        tvNewRecommend.setText(Html.fromHtml(getResources().getString(R.string.text_home_new_recommend)));

        scrollView.setScrollViewListener(this);
        height = getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
        // White icons match the transparent title bar at the top of the page.
        initTvSchoolDrawable(R.drawable.icon_home_location_white, R.drawable.icon_home_xiala_white);

        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                sendRequest(true);
            }
        });
    }

    /**
     * Refresh is turned off before loading and turned back on by setRefreshLayoutEnable or
     * onFailure, whichever path the request ends on. With no network, nothing is sent, and the
     * no-network view's retry comes back here.
     */
    private void sendRequest(boolean flag) {
        refreshLayout.setEnabled(false);
        if (NetWorkUtils.isNetWorkConnected(getActivity())) {
            showLoadingView();
            // Flag 1 marks the home-page response, which onSuccess handles by filling the banner
            // and chaining the flag 2 request.
            OKHttpUtils.postAsync(getActivity(),
                    "https://app.example/a/app/getAppHomePageList",
                    new RequestParams(getActivity()).getHomeParams(), this, 1);
        } else {
            setRefreshLayoutEnable(true);
            loadingView.showNoNetwrokView();
        }
    }

    /**
     * 显示loading View
     */
    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * 显示content View
     */
    private void showContentView() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }


    /**
     * ButterKnife routes clicks on these four ids here; each case matches one id.
     */
    @OnClick({R.id.tv_home_look_other, R.id.tv_select_school, R.id.iv_search, R.id.iv_scan})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:    //点击二维码扫描按钮
                Intent capIntent = new Intent(getActivity(), ScanCodeActivity.class);
                // Started from the activity, not the fragment, with request code 20, so the scan
                // result goes to the host activity's onActivityResult.
                getActivity().startActivityForResult(capIntent, 20);
                break;

            case R.id.tv_home_look_other:
                if (null != refreshListener) {
                    // Asks the host to switch to tab position 1, with an empty second argument.
                    refreshListener.onRefreshHomeTabHostPos(1, "");
                }
                break;

            case R.id.tv_select_school:
                Intent schoolIntent = new Intent(getActivity(), SelectSchoolActivity.class);
                // The chosen school comes back as a SelectSchoolEvent, which onEventMainThread
                // handles.
                schoolIntent.putExtra("selectSchoolFlag", 2);
                startActivity(schoolIntent);
                break;

            case R.id.iv_search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
        }
    }


    // 选择学校后更新学校名称并重新请求首页数据
    @Override
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only a SelectSchoolEvent with a non-empty address updates the label and reloads; every
        // other event goes only to the base class.
        if (event instanceof SelectSchoolEvent && !TextUtils.isEmpty(((SelectSchoolEvent) event).getSchoolAddress())) {
            tvSchool.setText(((SelectSchoolEvent) event).getSchoolAddress());
            sendRequest(false);
        }
    }


    /**
     * Pull-to-refresh path: unlike sendRequest, it neither checks the network nor hides content
     * first. It hands the loading and content views to OKHttpUtils, and the spinner is stopped in
     * onSuccess or onFailure.
     */
    @Override
    public void onRefresh() {
        OKHttpUtils.postAsync(getActivity(),
                "https://app.example/a/app/getAppHomePageList",
                new RequestParams(getActivity()).getHomeParams(),
                this, loadingView, contentView, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the integral grid is handled. Its positions follow the order built in
        // getGridViewList: 0 opens sign-in, 1 opens invite friends, and 2 and 3 only show a
        // stay-tuned toast.
        switch (parent.getId()) {
            case R.id.grid_integral:
                switch (position) {
                    case 0:
                        if (isLogin()) {    //跳转到会员签到页面
                            startActivity(new Intent(getActivity(), MyIntegralSignInActivity.class));
                        }
                        break;

                    case 1:    //进入到邀请好友分享页面
                        if (isLogin()) {
                            startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                        }
                        break;

                    case 2:
                    case 3:
                        ToastUtils.getInstance().makeText(getActivity(), R.string.text_stay_tuned);
                        break;
                }
                break;
        }
    }

    /**
     * Reads the "isLogin" preference, defaulting to false. When logged out, it shows a prompt
     * toast, opens LoginActivity with a slide-up transition and returns false, so callers skip
     * their own navigation.
     */
    private boolean isLogin() {
        boolean flag = false;
        if (!SharedUtils.getInstance(getActivity()).getBoolean("isLogin", false)) {
            ToastUtils.getInstance().makeText(getActivity(), R.string.toast_login_prompt);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_stay);
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * Refresh is re-enabled and the spinner stopped before parsing, so a parse failure never
     * leaves it spinning. The "result" field, or "" if it is missing, is parsed by flag. Flag 1
     * fills the banner and then posts the flag 2 request for the store's hot products. Flag 2
     * fills both grids, and any exception shows the no-network view.
     */
    @Override
    public void onSuccess(String response, int flag) {
        setRefreshLayoutEnable(true);
        try {
            final String json = JsonUtils.getString(response, "result", "");
            if (flag == 1) {
                // A null model means nothing usable came back, so the else branch shows the
                // no-network view instead of the banner.
                final HomeModel item = JSON.parseObject(json, HomeModel.class);
                if (item != null) {
                    final List<HomeModel.BannerInfo> bannerList = item.bannerList;
                    // banner
                    slider.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
                                @Override
                                public HomeBannerHolderView createHolder() {
                                    return new HomeBannerHolderView();
                                }
                            },
                            bannerList)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                                    R.drawable.ic_page_indicator_focused})
                            .startTurning(3000L);
                    // Click positions index into the final bannerList captured from this response,
                    // so each click opens the item shown on that page.
                    slider.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // 跳转到 banner 活动逻辑
                            specialHdActivity(bannerList.get(position).salepromoReward,
                                    bannerList.get(position).salepromoPic2,
                                    bannerList.get(position).id);

                        }
                    });
                    // 滑动 banner 时禁用下拉刷新，抬起或取消时恢复
                    slider.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_UP:
                                    refreshLayout.setEnabled(true);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    refreshLayout.setEnabled(false);
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    refreshLayout.setEnabled(true);
                                    break;
                            }
                            // Returning false leaves the event unconsumed, so the ViewPager still
                            // swipes normally.
                            return false;
                        }
                    });

                    // hotProductList 热卖
                    // 接着请求本店热卖数据
                    OKHttpUtils.postAsync(getActivity(),
                            "https://app.example/a/app/searchHotProducts",
                            new RequestParams(getActivity()).getStoreidParams(), this, 2);
                } else {
                    loadingView.showNoNetwrokView();
                }
            } else if (flag == 2) {
                // Content is revealed only after the second response, so the loading view stays
                // visible across both chained requests.
                showContentView();
                // 热卖 grid
                gvHot.setAdapter(new HomeHotAdapter(getActivity(),
                        JSON.parseArray(json, HomeHotProductModel.class),
                        R.layout.item_gridview_home_hot_view));
                // 新品推荐 grid
                gvNew.setAdapter(new HomeHotAdapter(getActivity(),
                        JSON.parseArray(json, HomeHotProductModel.class),
                        R.layout.item_gridview_home_hot_view));

            }
        } catch (Exception e) {
            // Any exception while parsing or filling views ends in the no-network view, which
            // offers a retry.
            loadingView.showNoNetwrokView();
        }

    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // Stops the spinner on failure as well. The no-network view appears only with an exception
        // or flag -2; otherwise the current views stay as they are.
        refreshLayout.setEnabled(true);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (null != e || flag == -2) {
            loadingView.showNoNetwrokView();
        }
    }


    /**
     * Shared cleanup after a request ends or is skipped: sets the enabled state and stops any
     * running refresh animation.
     */
    private void setRefreshLayoutEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * banner 跳转逻辑
     *
     * @param salepromoReward 象征位
     * @param picUrl          图片 url
     */
    private void specialHdActivity(String salepromoReward, String picUrl, String picId) {
        // Reward "2" opens the web view with typeFlag 5 and an address built by prefixing picUrl
        // with a fixed host; an empty picUrl does nothing. Any other value, including null, opens
        // SpecialHdActivity with the banner id and typeFlag 0.
        if ("2".equals(salepromoReward)) {
            if (!TextUtils.isEmpty(picUrl)) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("typeFlag", 5);
                intent.putExtra("result", "http://app.example" + picUrl);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getActivity(), SpecialHdActivity.class);
            intent.putExtra("resultId", picId);
            intent.putExtra("typeFlag", 0);
            startActivity(intent);
        }
    }


    /**
     * Alpha is the scroll offset's share of height scaled to 255. With height 150: y=75 gives 127,
     * y=150 gives 255, and y=-30 (overscroll) gives 51 after Math.abs.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        //根据滚动的距离，设置导航栏的透明度并切换图标
        float scale = (float) y / height;
        int alpha = (int) (255 * scale);
        alpha = Math.abs(alpha);
        // Past the bar height, the bar is fully opaque and the icons, background and text color
        // switch to the dark style.
        if (y > 0 && y > height) {
            rlTitleBgView.getBackground().setAlpha(MAX_ALPHA);
            ivScan.setImageResource(R.drawable.icon_scan_selector);
            ivSearch.setImageResource(R.drawable.icon_search_selector);
            tvSchool.setBackgroundResource(R.drawable.btn_select_school_selector);
            tvSchool.setTextColor(getResources().getColor(R.color.complement_coffee_color));
            initTvSchoolDrawable(R.drawable.icon_home_location, R.drawable.icon_home_xiala);
        }
        // At or above the bar height, including y equal to height, the computed alpha is used and
        // the white style is restored.
        if (y <= height) {
            LogUtils.i("AppUtils", "y>>>>>>>" + y + "\n alpha>>>" + alpha);
            // Clamps to 255 in case the computed alpha goes over full opacity.
            rlTitleBgView.getBackground().setAlpha(alpha > MAX_ALPHA ? 255 : alpha);
            ivScan.setImageResource(R.drawable.icon_scan_white_selector);
            ivSearch.setImageResource(R.drawable.icon_search_white_selector);
            tvSchool.setBackgroundResource(R.drawable.btn_select_school_transparent_selector);
            tvSchool.setTextColor(getResources().getColor(R.color.text_color_white));
            initTvSchoolDrawable(R.drawable.icon_home_location_white, R.drawable.icon_home_xiala_white);

        }
    }

    /**
     * Sets the location icon on the left and the drop-down arrow on the right, sized to their
     * intrinsic bounds, so scrolling can swap the white and dark variants together.
     */
    private void initTvSchoolDrawable(int leftResid, int rightResid) {
        Drawable leftDrawable = getResources().getDrawable(leftResid);
        Drawable rightDrawable = getResources().getDrawable(rightResid);

        tvSchool.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
    }

    /**
     * Pairs each icon with the title at the same index, so the string array needs at least four
     * entries. The list order fixes the positions that onItemClick checks.
     */
    private List<AdapterModel> getGridViewList() {
        List<AdapterModel> list = new ArrayList<AdapterModel>();
        int[] icons = {R.drawable.icon_home_grid_qiandao_02, R.drawable.icon_home_grid_share,
                R.drawable.icon_home_grid_pluralism, R.drawable.icon_home_grid_xinyong_02};
        String[] titles = getResources().getStringArray(R.array.home_gridview_integral_new_text);
        AdapterModel item;
        for (int i = 0; i < icons.length; i++) {
            item = new AdapterModel(titles[i], icons[i]);
            list.add(item);
        }
        return list;
    }

}

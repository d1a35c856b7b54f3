/*
 * Runs the home tab: a banner carousel, a four-entry shortcut grid, a food grid and a hot job
 * list, with taps turned into screen launches, tab switches or further requests. Every network
 * reply comes back through the single onResponse, and the integer code passed with each request
 * selects its branch: 1 home data, 2 job list, 3 credit status, 4 product category, 6 credit
 * upload check. The home-data reply itself issues the job-list request, so both load together on
 * start, retry, pull-to-refresh and school change. onScrollChanged fades the title bar in as the
 * content scrolls. The host activity must implement OnTabSwitchListener, since onAttach casts it.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.CustomGridView;
import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bradelix.R;
import com.bradelix.activity.credit.CreditImprestCashActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.CreditUploadInfoActivity;
import com.bradelix.activity.credit.CreditUploadResultActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.product.LotteryListActivity;
import com.bradelix.activity.product.ProductListActivity;
import com.bradelix.activity.specialevent.EventsApplyResultActivity;
import com.bradelix.activity.specialevent.SpecialEventsActivity;
import com.bradelix.adapter.IconTitleAdapter;
import com.bradelix.adapter.JobListAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.model.CreditUploadDataModel;
import com.bradelix.model.HomeModel;
import com.bradelix.model.JobItemModel;
import com.bradelix.model.JobModel;
import com.bradelix.model.ProductCategoryModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.BannerImageHolder;
import com.bradelix.view.ConvenientBanner;
import com.bradelix.view.HomeFoodGridView;
import com.bradelix.view.ObservableScrollView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment listens to itself as refresh, HTTP and scroll listener, so one instance receives
 * pull-to-refresh, every request reply and every scroll change.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HttpCallback, ObservableScrollView.OnScrollViewListener {

    /**
     * These fields are package-private so the generated binder in this package can assign them;
     * they are null before binding and after unbind.
     */
    @Bind(R.id.slider)
    ConvenientBanner slider;
    @Bind(R.id.grid_integral)
    CustomGridView gvIntegral;
    @Bind(R.id.sv_content_view)
    ObservableScrollView scrollView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadFrameLayout;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.hot_listview)
    CustomListView hotListview;
    @Bind(R.id.grid_food_view)
    HomeFoodGridView foodGridViem;

    @Bind(R.id.rl_title_bg_view)
    RelativeLayout rlTitleBgView;   //头部背景View
    @Bind(R.id.tv_select_school)
    TextView tvSchool;          //选择学校文本
    @Bind(R.id.iv_scan)
    ImageView ivScan;           //扫描图标
    @Bind(R.id.hot_product_head_view)
    View hotHeadView;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_home_look_other)
    TextView tvLookOther;

    /**
     * Filled from each home-data reply and null until the first one; the fourth grid entry passes
     * it unchanged to the lottery list screen.
     */
    private List<HomeModel.BannerInfo> lotteryItems;

    /**
     * Full opacity for a Drawable alpha, which runs from 0 to 255.
     */
    private int maxAlpha = 0xff;
    private OnTabSwitchListener tabListener;        //主页与其他界面切换监听
    /**
     * Assigned 180 in initView and compared directly against the scroll y that onScrollChanged
     * receives.
     */
    private int scrollThreshold;                    //标题栏渐变的ScrollView滑动距离

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OnTabSwitchListener.
        tabListener = (OnTabSwitchListener) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be set before any scroll event, because onScrollChanged divides by it.
        scrollThreshold = 180;
        CommonUtils.setRefreshColors(getActivity(), refreshLayout);
        // The school name comes from preferences, the same place onEventMainThread reads it again
        // after a new school is picked.
        tvSchool.setText(PreferenceHelper.getInstance(getActivity()).getString("schoolName", ""));
        refreshLayout.setOnRefreshListener(this);
        rlTitleBgView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The bar starts fully transparent over the banner; onScrollChanged raises the alpha as
        // the user scrolls down.
        rlTitleBgView.getBackground().setAlpha(0);
        scrollView.setScrollViewListener(this);

        // White icons match the transparent bar, the same set that onScrollChanged applies while y
        // is at or below the threshold.
        setSchoolIcons(R.mipmap.icon_home_location_white, R.mipmap.icon_home_xiala_white);

        // The hot-job header and its link stay hidden until a job-list reply with at least one job
        // shows them.
        hotHeadView.setVisibility(View.GONE);
        tvLookOther.setVisibility(View.GONE);

        // Grid positions follow the order of buildGridItems, which OnGridItemClick relies on.
        IconTitleAdapter adapter = new IconTitleAdapter(getActivity(), buildGridItems(), R.layout.item_gridview_home_integral);
        gvIntegral.setAdapter(adapter);

        // The first load shows a dialog; pull-to-refresh and school changes call loadData with
        // false instead.
        loadData(true);

        // Tapping the error view repeats the first load, dialog included.
        setReloadListener(loadFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }
        });
    }

    // 数据加载
    private void loadData(boolean isDialog) {
        // Code 1 routes the reply to the home-data branch of onResponse; the load frame layout and
        // the dialog flag are handed to the helper together with it.
        HttpUtils.requestWithLayout(getActivity(), "https://backend.example/a/app/getAppHomePageList",
                new ApiParams(getActivity()).buildStoreId(), this, loadFrameLayout, isDialog, 1);
    }

    /**
     * Starts the scan screen through the activity with request code 20, so its result is delivered
     * to the activity's onActivityResult and not to this fragment. Look-other switches to tab 1
     * only when a listener is attached, and the school picker is opened with selectSchoolFlag 2.
     */
    @OnClick({R.id.iv_scan, R.id.tv_home_look_other, R.id.tv_select_school, R.id.iv_search})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_scan:
                Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                getActivity().startActivityForResult(intent, 20);
                break;
            case R.id.tv_home_look_other:
                if (tabListener != null) {
                    tabListener.switchTab(1, "");
                }
                break;
            case R.id.tv_select_school:
                Intent schoolIntent = new Intent(getActivity(), SelectSchoolNewActivity.class);
                schoolIntent.putExtra("selectSchoolFlag", 2);
                startActivity(schoolIntent);
                break;
        }
    }

    @OnItemClick(R.id.grid_integral)
    public void OnGridItemClick(int position) {
        if (position == 2) {
            tabListener.switchTab(1, "");
        } else if (CommonUtils.requireLogin(getActivity())) {
            switch (position) {
                case 0:
                    HttpUtils.requestNoDialog(getActivity(), "https://credit.example:8080/qgxinyong/f/app/xyAccessXjdV2",
                            new ApiParams(getActivity()).buildUuidOnly(), this, 6);
                    break;
                case 1:
                    HttpUtils.requestWithDialogFlag(getActivity(), "https://credit.example:8080/qgxinyong/f/app/xy20CreditInfo2",
                            new ApiParams(getActivity()).buildUserId(), this, false, 3);
                    break;
                case 3:
                    Intent intent = new Intent(getActivity(), LotteryListActivity.class);
                    intent.putExtra("serializableItem", (Serializable) lotteryItems);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads without a dialog; the spinner is stopped by setRefreshEnabled in the next
        // onResponse or onFailure.
        loadData(false);
    }

    @Override
    public void onResponse(String result, int noNum) {
        try {
            setRefreshEnabled(true);
            String resultData = JsonUtils.getString(result, "result", "");
            if (noNum == 1) {
                // The job-list request goes out before the home data is parsed, so it is sent even
                // when the parse then fails or yields nothing.
                HttpUtils.requestNoDialog(getActivity(), "https://backend.example/a/api/4.0/part_time/hotList",
                        new ApiParams(getActivity()).buildXqxxId(), this, 2);
                HomeModel model = JSON.parseObject(resultData, HomeModel.class);
                // A null model leaves the previous content in place and switches to the error
                // view.
                if (model == null) {
                    showLoadError();
                    return;
                }
                // Kept final so banner clicks index into the same list the pages were built from.
                final List<HomeModel.BannerInfo> banners = model.bannerList;
                lotteryItems = model.yydbList;
                slider.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, banners).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                        .startTurning(5000L);
                // Pull-to-refresh is disabled while a finger drags the banner, so a horizontal
                // swipe is not taken as a pull, and it is enabled again on up or cancel. Returning
                // false lets the pager still handle the touch.
                slider.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                refreshLayout.setEnabled(false);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                refreshLayout.setEnabled(true);
                                break;
                        }
                        return false;
                    }
                });
                slider.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        CommonUtils.openBannerLink(getActivity(), banners.get(position));
                    }
                });
                // The food listener keeps the same list it is bound with, so each refresh binds a
                // new listener with the new list.
                foodGridViem.bindData(model.defaultList, new FoodGridClickListener(getActivity(), model.defaultList));
            } else if (noNum == 2) {
                // An empty result leaves the hot section hidden; the header and look-other link
                // are shown only when the list has at least one job.
                if (!TextUtils.isEmpty(resultData)) {
                    JobModel jobModel = JSON.parseObject(resultData, JobModel.class);
                    if (jobModel == null) {
                        return;
                    }
                    final List<JobItemModel> items = jobModel.jobs;
                    if (items == null) {
                        return;
                    }

                    hotHeadView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                    tvLookOther.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);

                    JobListAdapter adapter = new JobListAdapter(getActivity(), items, jobModel.costDict, jobModel.jobDict);
                    hotListview.setAdapter(adapter);
                }
            } else if (noNum == 3) {       //信用办理页面跳转
                String resultNoCredit = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(resultNoCredit)) {
                    CreditInfoModel model = JSON.parseObject(resultNoCredit, CreditInfoModel.class);
                    if (model == null) {
                        return;
                    }
                    String creditFlag = model.creditFlag;
                    if (TextUtils.isEmpty(creditFlag)) {
                        return;
                    }
                    if ("0".equals(creditFlag)) {                                 //未办理
                        showCreditDialog();
                    } else if (TextUtils.equals("1", creditFlag)
                            || TextUtils.equals("2", creditFlag)) {
                        startActivity(new Intent(getActivity(), CreditImprestCashActivity.class));
                    } else if (TextUtils.equals("3", creditFlag)) {
                        ToastUtils.getInstance().showToast(getActivity(), R.string.toast_credit_apply_check);
                    } else if (TextUtils.equals("4", creditFlag)) {
                        ToastUtils.getInstance().showToast(getActivity(), R.string.toast_credit_apply_fail);
                    } else if (TextUtils.equals("9", creditFlag)) {
                        ToastUtils.getInstance().showToast(getActivity(), R.string.toast_credit_apply_fail);
                    } else if (TextUtils.equals("5", creditFlag)) {
                        ToastUtils.getInstance().showToast(getActivity(), R.string.toast_credit_apply_check_unfinished);
                    }
                }
            } else if (noNum == 4) {
                String categoryItemResult = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(categoryItemResult)) {
                    ProductCategoryModel itemModel = JSON.parseObject(categoryItemResult, ProductCategoryModel.class);
                    if (itemModel == null) {
                        return;
                    }
                    // A parentId of 0 is treated as a top-level category and switches to tab 2
                    // with its id; any other parent opens the product list with title, id and
                    // scheme code.
                    if (TextUtils.equals("0", itemModel.parentId)) {
                        tabListener.switchTab(2, itemModel.id);
                    } else {
                        Intent intent = new Intent(getActivity(), ProductListActivity.class);
                        intent.putExtra("putTitle", itemModel.classifyName);
                        intent.putExtra("productId", itemModel.id);
                        intent.putExtra("qgSchemeCode", itemModel.qgSchemeCode);
                        startActivity(intent);
                    }
                }
            } else if (noNum == 5) {
                String jobApplyResult = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(jobApplyResult)) {
                    // Flag 2 opens the special events screen, flag 1 opens the apply result screen
                    // with that flag, and other values do nothing.
                    String flag = JsonUtils.getString(jobApplyResult, "flag", "");
                    JsonUtils.getString(jobApplyResult, "score", "");
                    if (!TextUtils.isEmpty(flag)) {
                        if (TextUtils.equals("2", flag)) {
                            startActivity(new Intent(getActivity(), SpecialEventsActivity.class));
                        } else if (TextUtils.equals("1", flag)) {
                            ActivityUtils.startActivity(getActivity(), EventsApplyResultActivity.class,
                                    "eventApplyResultType", flag);
                        }
                    }
                }
            } else if (noNum == 6) {        //信息上报
                String uploadData = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(uploadData)) {
                    CreditUploadDataModel dataModel = JSON.parseObject(uploadData, CreditUploadDataModel.class);
                    if (dataModel == null) {
                        return;
                    }
                    // Flag 0 opens the amount screen, 2 opens the upload result with typeFlag 2, 4
                    // opens the upload form with the whole model as an extra, and other values do
                    // nothing.
                    String promotionFlag = dataModel.flag;
                    if (!TextUtils.isEmpty(promotionFlag)) {
                        if (TextUtils.equals("0", promotionFlag)) {
                            startActivity(new Intent(getActivity(), CreditPromoteAmountActivity.class));
                        } else if (TextUtils.equals("2", promotionFlag)) {
                            ActivityUtils.startActivity(getActivity(), CreditUploadResultActivity.class,
                                    "typeFlag", 2);
                        } else if (TextUtils.equals("4", promotionFlag)) {
                            Intent intent = new Intent(getActivity(), CreditUploadInfoActivity.class);
                            intent.putExtra("infoBean", dataModel);
                            startActivity(intent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed category lookup leaves the screen as it is instead of replacing it with the
            // error view.
            if (noNum != 4) {
                showLoadError();
            }
        }
    }

    /**
     * 显示信用办理对话框
     */
    private void showCreditDialog() {
        // Declared final so both button handlers can dismiss it; confirm dismisses before opening
        // the amount screen.
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(getActivity());
        dialog.setMessage(getString(R.string.text_credit_apply_or_not))
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startActivity(new Intent(getActivity(), CreditPromoteAmountActivity.class));
                    }
                }).setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onFailure(Request call, IOException e, int noNum) {
        // Only the category request has a fallback, switching to tab 2 with an empty id; other
        // failures just stop the spinner and leave the content shown.
        setRefreshEnabled(true);
        if (noNum == 4) {
            tabListener.switchTab(2, "");
        }
    }

    /**
     * ScrollView滚动监听
     *
     * @param scrollView view
     * @param x          x
     * @param y          y
     * @param oldx       oldx
     * @param oldy       oldy
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The alpha grows linearly with y: at y=90, f=0.5 and alpha is 127; at y=180 it is 255.
        // Math.abs covers a negative y, so y=-36 gives 51.
        float f = y / (float) scrollThreshold;
        int alpha = Math.abs((int) (f * maxAlpha));
        // Past the threshold the bar is set to 245, just short of full, and the dark icons are
        // applied; at y=180 itself the next branch gives 255 instead.
        if (y > 0 && y > scrollThreshold) {
            rlTitleBgView.getBackground().setAlpha(245);
            ivScan.setImageResource(R.drawable.icon_scan_selector);
            ivSearch.setImageResource(R.drawable.icon_search_selector);
            tvSchool.setBackgroundResource(R.drawable.btn_select_school_selector);
            tvSchool.setTextColor(getResources().getColor(R.color.complement_coffee_color));
            setSchoolIcons(R.mipmap.icon_home_location, R.mipmap.icon_home_xiala);
        }
        if (y <= scrollThreshold) {
            // Capped at maxAlpha; for y at or below 180 the formula gives at most 255 anyway.
            rlTitleBgView.getBackground().setAlpha(alpha > maxAlpha ? maxAlpha : alpha);
            ivScan.setImageResource(R.drawable.icon_scan_white_selector);
            ivSearch.setImageResource(R.drawable.icon_search_white_selector);
            tvSchool.setBackgroundResource(R.drawable.btn_select_school_transparent_selector);
            tvSchool.setTextColor(getResources().getColor(R.color.text_white_color));
            setSchoolIcons(R.mipmap.icon_home_location_white, R.mipmap.icon_home_xiala_white);
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // The superclass handler runs first; a school event with an empty address is ignored.
        super.onEventMainThread(event);
        if (event instanceof SelectSchoolEvent) {
            SelectSchoolEvent schoolEvent = (SelectSchoolEvent) event;
            if (!TextUtils.isEmpty(schoolEvent.getSchoolAddress())) {
                // The name is read again from preferences rather than from the event, and the data
                // reloads without a dialog.
                tvSchool.setText(PreferenceHelper.getInstance(getActivity()).getString("schoolName", ""));
                loadData(false);
            }
        }
    }

    /**
     * 数据加载异常时切换加载布局的显示
     */
    private void showLoadError() {
        // The field is null before bind and after unbind, so the check keeps a late reply from
        // touching it.
        if (loadFrameLayout != null) {
            loadFrameLayout.showErrorView();
        }
    }

    /**
     * 美食点击监听
     */
    private class FoodGridClickListener implements HomeFoodGridView.OnFoodClickListener {

        private Context context;
        private List<HomeModel.DefaultInfo> items;

        public FoodGridClickListener(Context context, List<HomeModel.DefaultInfo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onFoodClick(int position) {
            // A null or empty list ignores every tap, so the size checks per case only matter when
            // fewer than four items are present.
            if (items == null || items.size() == 0) {
                return;
            }
            switch (position) {
                case 0:
                    if (items.size() == 0) {
                        break;
                    }
                    openDefaultInfo(items.get(0));
                    break;
                case 1:
                    if (items.size() <= 1) {
                        break;
                    }
                    openDefaultInfo(items.get(1));
                    break;
                case 2:
                    if (items.size() <= 2) {
                        break;
                    }
                    openDefaultInfo(items.get(2));
                    break;
                case 3:
                    if (items.size() <= 3) {
                        break;
                    }
                    openDefaultInfo(items.get(3));
                    break;
            }
        }
    }

    /**
     * 判断打开H5页面还是打开商品
     *
     * @param defaultInfo 默认、营销数据实体
     */
    private void openDefaultInfo(HomeModel.DefaultInfo defaultInfo) {
        // A non-empty promo path opens it in the web view with typeFlag 5, using the path appended
        // to a fixed host; otherwise the linked product's id is looked up with code 4, and an item
        // with neither does nothing.
        if (defaultInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(defaultInfo.salepromoPic2)) {    //营销数据
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("typeFlag", 5);
            intent.putExtra("putTitle", defaultInfo.salepromoName);
            intent.putExtra("result", "http://backend.example" + defaultInfo.salepromoPic2);
            startActivity(intent);
        } else if (defaultInfo.lySpbq != null) {
            loadProductItem(defaultInfo.lySpbq.id);
        }
    }

    /**
     * 加载商品信息
     *
     * @param id productId
     */
    private void loadProductItem(String id) {
        // Sent without a dialog under code 4, so the reply lands in the category branch of
        // onResponse and a failure switches to tab 2.
        HttpUtils.requestNoDialog(getActivity(), "https://backend.example/a/api/4.0/category/item", new ApiParams(getActivity())
                .buildCategoryId(id), this, 4);
    }

    /**
     * 实现主页界面和其他界面的切换
     */
    public interface OnTabSwitchListener {

        /**
         * 界面切换
         *
         * @param fragmentNo fragment序号
         * @param applyType  切换时附带的参数
         */
        void switchTab(int fragmentNo, String applyType);
    }

    /**
     * 通知主页切换到指定tab
     */
    public interface OnRefreshHomeListener {

        /**
         * @param type tab序号
         * @param id   切换时附带的参数
         */
        void onRefreshHomeTabHostPos(int type, String id);
    }

    /**
     * 设置选择学校文本的左右图标
     *
     * @param iconLeft  iconLeft
     * @param iconRight iconRight
     */
    private void setSchoolIcons(int iconLeft, int iconRight) {
        Drawable drawableLeft = getResources().getDrawable(iconLeft);
        Drawable drawableRight = getResources().getDrawable(iconRight);
        // The intrinsic-bounds variant sizes each icon from its drawable, with nothing set above
        // or below the text.
        tvSchool.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
    }

    /**
     * 设置SwipeRefreshLayout是否可用
     *
     * @param enabled boolean
     */
    private void setRefreshEnabled(boolean enabled) {
        // Re-enables pulling and stops the spinner only when it is running.
        refreshLayout.setEnabled(enabled);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 生成信用积分列表
     *
     * @return list
     */
    private List<AdapterModel> buildGridItems() {
        // The titles array must hold at least four entries, or the loop throws
        // ArrayIndexOutOfBoundsException; icon order fixes the grid positions.
        List<AdapterModel> models = new ArrayList<AdapterModel>();
        int[] iconIds = new int[]{R.mipmap.icon_home_grid_credit, R.mipmap.icon_home_grid_lottery,
                R.mipmap.icon_home_grid_pluralism, R.mipmap.icon_home_grid_redpack};
        String[] titles = getResources().getStringArray(R.array.home_gridview_integral_new_text);
        for (int i = 0; i < iconIds.length; i++) {
            models.add(new AdapterModel(titles[i], iconIds[i]));
        }
        return models;
    }

}

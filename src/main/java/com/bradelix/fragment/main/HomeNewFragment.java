/*
 * Runs the home tab: a pull-to-refresh list with a header, two icon grids and a footer, filled
 * from a home-list request. initView builds the list, adapter and grid listeners, then starts the
 * first load. Every network reply arrives in onResponse, which branches on the integer type passed
 * with the request: 1 for the home list, and 3, 4 and 5 for credit-related replies that open
 * screens or show toasts. The isRefreshing flag is shared between the load triggers and onResponse
 * and decides whether new items replace or extend the list. Picking a school arrives as a
 * SelectSchoolEvent, which relabels the title and reloads.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.BaseApplication;
import com.bradelix.R;
import com.bradelix.activity.credit.CreditAuthActivity;
import com.bradelix.activity.credit.CreditBadLoansActivity;
import com.bradelix.activity.credit.CreditImprestCashActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.activity.setting.InviteFriendsActivity;
import com.bradelix.adapter.HomeRecyclerViewAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.model.FlexibleFieldModel;
import com.bradelix.model.HomeNewModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.MarqueeTextView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        HttpCallback {
    @Bind(R.id.tv_select_school)
    MarqueeTextView tvSelectSchool;
    @Bind(R.id.rl_title_bg_view)
    RelativeLayout rlTitleBgView;
    @Bind(R.id.refresh_recycler_view)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private HomeRecyclerViewAdapter adapter;
    /**
     * When true, the next home-list response clears the adapter's items before appending. Every
     * load trigger except the very first sets it.
     */
    private boolean isRefreshing = false;
    /**
     * Set in onAttach from the host context; used by grid items 1 and 2 to switch tabs.
     */
    private HomeFragment.OnTabSwitchListener mTabListener;
    /**
     * Holds the last parsed "field" object from the home list; its homepage_advance text replaces
     * the first grid label.
     */
    private FlexibleFieldModel flexibleFieldModel;

    private View mHeadView;
    private View mFooterView;

    /**
     * buildGridModels compares its argument against this value; the second grid is requested with
     * the literal 2.
     */
    private final int gridTypeFirst = 1;
    private final int gridTypeThird = 3;
    private final int gridTypeFourth = 4;
    private final int gridTypeFifth = 5;

    /**
     * The same list instance is passed to the adapter in initView and refilled in place by
     * onResponse.
     */
    private List<AdapterModel> gridModels = new ArrayList<>();

    public static HomeNewFragment newInstance() {
        return new HomeNewFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // OnTabSwitchListener.
        mTabListener = (HomeFragment.OnTabSwitchListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_home_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the stored area name, or an empty label when none has been saved yet.
        tvSelectSchool.setText(PreferenceHelper.getInstance(getActivity()).getString("areaName", ""));

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty_view, null);
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_home_head_view, null);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_home_footer_view, null);

        //初始化RefreshRecyclerView
        CommonUtils.setRefreshColors(getActivity(), swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setEnabledLoad(false);//是否开启加载更多功能
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .colorResId(R.color.transparent)
                        .sizeResId(R.dimen.layout_vertical_margin_10dp)
                        .build());
        // The first grid starts with the local string labels; the server text for its first item
        // is filled in later by onResponse.
        gridModels = buildGridModels(gridTypeFirst);
        // The adapter receives the three-item grid and the four-item second grid built from type
        // 2.
        adapter = new HomeRecyclerViewAdapter(getActivity(), gridModels, buildGridModels(2));
        swipeRefreshRecyclerView.setAdapter(adapter);
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        adapter.setHeaderView(mHeadView);
        adapter.setJobOnItemListener(new HomeRecyclerViewAdapter.OnGridItemListener() {
            @Override
            public void onGridItemClick(int position, AdapterModel gridItemModel) {
                // Position 0 needs a login and then requests credit info with type 5, whose reply
                // is handled in onResponse. Positions 1 and 2 switch to tab 2 and tab 1
                // respectively; other positions do nothing.
                switch (position) {
                    case 0:
                        if(CommonUtils.requireLogin(getActivity())) {
                            HttpUtils.requestWithDialogFlag(getActivity(), "https://credit.example:8080/qgxinyong/f/app/xy20CreditInfo2",
                                    new ApiParams(getActivity()).buildUserId(), HomeNewFragment.this,
                                    true, 5);
                        }
                        break;
                    case 1:
                        if (mTabListener != null) {
                            mTabListener.switchTab(2,
                                    "");
                        }
                        break;
                    case 2:
                        if (mTabListener != null) {
                            mTabListener.switchTab(1,
                                    "");
                        }
                        break;
                }
            }
        });

        adapter.setIntegralOnItemListener(new HomeRecyclerViewAdapter.OnGridItemListener() {
            @Override
            public void onGridItemClick(int position, AdapterModel integralItemModel) {
                // The login check covers all four positions, including position 2, which only
                // shows a toast.
                if(CommonUtils.requireLogin(getActivity())) {
                    switch (position) {
                        case 0:
                            startActivity(new Intent(getActivity(), CreditPromoteAmountActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                            break;
                        case 2:
                            ToastUtils.getInstance().show(getActivity(), R.string.text_stay_tuned);
                            break;
                        case 3:
                            // WebViewActivity gets typeFlag 5, a title and an image address under
                            // "result". The intent is built on the application context but started
                            // through the fragment.
                            Intent intent = new Intent(BaseApplication.instance, WebViewActivity.class);
                            intent.putExtra("typeFlag", 5);
                            intent.putExtra("putTitle", getResources().getString(R.string.title_bar_join_us));
                            intent.putExtra("result", "http://backend" +
                                    ".example/picturePath/images/dl.jpg");
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        // The first load passes true so the loading layout is shown. isRefreshing is still false
        // here, so items are appended to an empty adapter.
        loadHomeList(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry replaces whatever items the adapter already has.
                isRefreshing = true;
                loadHomeList(true);
            }
        });
    }

    /**
     * Sends the store id and tags the request with type 1, so its reply is handled by the first
     * branch of onResponse. showLoading and the loading layout are passed through to HttpUtils.
     */
    private void loadHomeList(boolean showLoading) {
        HttpUtils.requestWithLayout(getActivity(), "https://backend.example/a/api/5.0/mqueue/homelist5_1",
                new ApiParams(getActivity()).buildStoreId(),
                this, loadingContentLayout, showLoading, 1);
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads without the loading layout, and the flag makes the reply replace the
        // current items.
        isRefreshing = true;
        loadHomeList(false);
    }

    @Override
    public void onResponse(String json, int type) {
        try {
            if (type == 1) {
                // "result" is itself a JSON string: "msg" holds the list entries and "field" holds
                // a single object.
                String result = JsonUtils.getString(json, "result", "");
                String msg = JsonUtils.getString(result, "msg", "");
                String field = JsonUtils.getString(result, "field", "");

                //合同地址
                flexibleFieldModel = JSON.parseObject(field, FlexibleFieldModel.class);
                if (flexibleFieldModel != null) {
                    String advancepage_dsjzhght = flexibleFieldModel.advancepage_dsjzhght;
                    PreferenceHelper.getInstance(getActivity())
                            .putString("spElectricityContract", advancepage_dsjzhght);
                }

                // parseArray can yield null; the check below skips the list update in that case.
                List<HomeNewModel> homeModels = JSON.parseArray(msg, HomeNewModel.class);

                // 第一个item的文字由服务端下发
                if (flexibleFieldModel != null) {
                    // Example: with homepage_advance "A", the grid becomes A, textArray[1],
                    // textArray[2] with the same three icons as buildGridModels type 1. The string
                    // array must hold at least three entries.
                    gridModels.clear();
                    String[] textArray = getResources().getStringArray(R.array.main_home_gv_text_1);
                    String[] gridText = {flexibleFieldModel.homepage_advance, textArray[1],
                            textArray[2]};
                    int[] iconArray = {
                            R.mipmap.icon_home_grid_yzgz,
                            R.mipmap.icon_home_grid_job,
                            R.mipmap.icon_home_grid_my_job};
                    for (int i = 0; i < gridText.length; i++) {
                        gridModels.add(new AdapterModel(gridText[i], iconArray[i]));
                    }
                    // The adapter must be notified because gridModels was changed in place rather
                    // than replaced.
                    adapter.notifyDataSetChanged();
                }

                //处理json解析为空的异常
                if (homeModels != null) {
                    if (homeModels.size() > 0) {
                        // The footer is attached only when at least one entry arrived; an empty
                        // reply leaves the footer as it was.
                        adapter.setFooterView(mFooterView);
                    }
                    if (isRefreshing) {
                        adapter.clearItems();
                    }
                    adapter.appendNews(homeModels);
                }
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
            } else if (type == 3) {
                // Type 3: an empty result, an unparsable model or an empty creditFlag ends
                // handling silently.
                String result = JsonUtils.getString(json, "result", "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                CreditInfoModel creditInfoModel;
                creditInfoModel = JSON.parseObject(result, CreditInfoModel.class);

                if (creditInfoModel == null) {
                    return;
                }
                String creditFlag = creditInfoModel.creditFlag;
                if (TextUtils.isEmpty(creditFlag)) {
                    return;
                }

                // creditFlag "0" asks whether to apply, "1" or "2" opens the cash screen, and "3",
                // "4", "9" and "5" show toasts. Any other value does nothing.
                if ("0".equals(creditFlag)) {
                    showCreditApplyDialog();
                } else if (TextUtils.equals("1", creditFlag) ||
                        TextUtils.equals("2", creditFlag)) {
                    startActivity(new Intent(getActivity(), CreditImprestCashActivity.class));
                } else if (TextUtils.equals("3", creditFlag)) {
                    //已经提交申请但未审核
                    ToastUtils.getInstance().show(getActivity(), R.string.toast_credit_apply_check);
                } else if (TextUtils.equals("4", creditFlag)) {
                    //申请未通过
                    ToastUtils.getInstance().show(getActivity(), R.string.toast_credit_apply_fail);
                } else if (TextUtils.equals("9", creditFlag)) {
                    ToastUtils.getInstance().show(getActivity(), R.string.toast_credit_apply_fail);
                }else if (TextUtils.equals("5", creditFlag)){
                    //未完成认证
                    ToastUtils.getInstance().show(getActivity(), R.string.toast_credit_apply_check_unfinished);
                }
            } else if (type == 4) {
                // Type 4 reads "error" directly from the top level; only the value "0" opens
                // CreditAuthActivity.
                String descError = JsonUtils.getString(json, "error", "");

                if (TextUtils.isEmpty(descError)) {
                    return;
                }
                if (TextUtils.equals("0", descError)) {
                    startActivity(new Intent(getActivity(), CreditAuthActivity.class));
                }
            }else if(type == 5){
                // Type 5 answers the grid's first item. It has the same early exits as type 3,
                // then routes on badFlag instead of creditFlag.
                String result = JsonUtils.getString(json, "result", "");
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                CreditInfoModel creditInfoModel;
                creditInfoModel = JSON.parseObject(result, CreditInfoModel.class);

                if (creditInfoModel == null) {
                    return;
                }
                String badFlag = creditInfoModel.badFlag;
                if (TextUtils.isEmpty(badFlag)) {
                    return;
                }
                // "1" or "5" opens the bad-loans screen; any other non-empty flag, for example
                // "2", opens repayment management.
                if (TextUtils.equals("1", badFlag) || TextUtils.equals("5", badFlag)){
                    startActivity(new Intent(getActivity(), CreditBadLoansActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), RepaymentManageActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The null check covers a reply arriving after unbind has cleared the view fields.
            if (type == 1 && swipeRefreshRecyclerView != null) {
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int type) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only a SelectSchoolEvent with a non-empty address is acted on. Other events go only to
        // the superclass.
        if (event instanceof SelectSchoolEvent) {
            if (!TextUtils.isEmpty(((SelectSchoolEvent) event).getSchoolAddress())) {
                //更新选择学院的地址
                tvSelectSchool.setText(((SelectSchoolEvent) event).getSchoolAddress());
                //重新获取首页里数据
                isRefreshing = true;
                // Reloads without the loading layout; isRefreshing makes the reply replace the
                // list for the new school.
                loadHomeList(false);
            }
        }
    }

    /**
     * Called by the ViewBinder's click listener; opens area selection with selectSchoolFlag 2.
     */
    @OnClick(R.id.tv_select_school)
    public void onClickEvent() {
        Intent intent = new Intent(getActivity(), SelectAreaActivity.class);
        intent.putExtra("selectSchoolFlag", 2);
        startActivity(intent);
    }

    private void showCreditApplyDialog() {
        // builder is final so both button listeners can dismiss the dialog they belong to.
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity());
        builder.setMessage(getString(R.string.text_credit_apply_or_not))
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                        // Confirming dismisses the dialog first, then opens the same screen as the
                        // second grid's first item.
                        startActivity(new Intent(getActivity(), CreditPromoteAmountActivity.class));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                })
                .show();
    }

    /**
     * Type gridTypeFirst yields three labelled icons and type 2 yields four; any other type
     * returns an empty list. Each string array must have no more entries than its icon array, or
     * the loop indexes past iconArray.
     */
    private List<AdapterModel> buildGridModels(int type) {
        List<AdapterModel> models = new ArrayList<>();
        if (type == gridTypeFirst) {
            String[] gridText = getResources().getStringArray(R.array.main_home_gv_text_1);
            int[] iconArray = {
                    R.mipmap.icon_home_grid_yzgz,
                    R.mipmap.icon_home_grid_job,
                    R.mipmap.icon_home_grid_my_job};
            for (int i = 0; i < gridText.length; i++) {
                models.add(new AdapterModel(gridText[i], iconArray[i]));
            }
        } else if (type == 2) {
            String[] gridText = getResources().getStringArray(R.array.main_home_gv_text_2);
            int[] iconArray = {R.mipmap.icon_home_grid_edzx,
                    R.mipmap.icon_home_grid_fxly,
                    R.mipmap.icon_home_grid_tbhd,
                    R.mipmap.icon_home_grid_yydb};
            for (int i = 0; i < gridText.length; i++) {
                models.add(new AdapterModel(gridText[i], iconArray[i]));
            }
        }

        return models;
    }
}

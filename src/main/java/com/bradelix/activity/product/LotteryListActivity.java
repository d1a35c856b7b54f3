/*
 * Lists lotteries page by page, with optional banner data. Loading is a two-step chain: loadHome
 * fetches the home data under request code 1, then onResponse or onFailure keeps its banner list
 * (or null) and calls loadLottery, unless parsing throws. The lottery response, under code 2,
 * fills the adapter. Later refreshes, from a pull, a resume or a new intent, reset to page 1 and
 * reload only the lottery list, reusing the banners held in the field. The page and isRefreshing
 * fields decide whether a response replaces or appends to the adapter's data.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.order.LotteryOrderActivity;
import com.bradelix.adapter.LotteryRecyclerViewAdapter;
import com.bradelix.model.HomeModel;
import com.bradelix.model.LotteryModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.List;

public class LotteryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback, SwipeRefreshAdapterView.OnListLoadListener {
    @Bind(R.id.refresh_listview)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    private LotteryRecyclerViewAdapter adapter;
    /**
     * The 1-based page sent with each lottery request; refreshData resets it to 1 and onListLoad
     * increments it.
     */
    private int page = 1;
    /**
     * True after refreshData, so the next lottery response clears the adapter before adding;
     * onListLoad sets it false so pages append. It starts false, and the first load appends to an
     * empty adapter.
     */
    private boolean isRefreshing = false;
    private List<HomeModel.BannerInfo> banners = null;
    /**
     * Skips the refresh on the first onResume, which follows initView's own load.
     */
    private boolean isFirstResume = true;
    private View headView;
    @Bind(R.id.tv_operate)
    TextView tvOperate;

    private final int bannerRequestCode = 1;
    private final int lotteryRequestCode = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_lottery);
        tvOperate.setText(getString(R.string.title_bar_lottery_record));

        // Swipe-back stays on unless the "swipeFlag" extra is set to something other than 1.
        setSwipeBackEnable(getIntent().getIntExtra("swipeFlag", 1) == 1);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_page_empty_view, null);
        headView = LayoutInflater.from(this).inflate(R.layout.item_list_lottery_head_view, null);
        CommonUtils.setRefreshColors(this, swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setEnabledLoad(false);
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.list_view_divider_height).build());
        adapter = new LotteryRecyclerViewAdapter(this);
        swipeRefreshRecyclerView.setAdapter(adapter);
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        swipeRefreshRecyclerView.setOnListLoadListener(this);
        loadHome(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHome(true);
            }
        });

    }

    //加载轮播图
    private void loadHome(boolean isShowDialog) {
        if (isShowDialog) {
            showLoading();
        }
        HttpUtils.requestNoDialog(this, "https://api.shop.example/a/app/getAppHomePageList", new ApiParams(this).buildStoreId(), this, bannerRequestCode);
    }

    private void loadLottery() {
        HttpUtils.requestNoDialog(this, "https://api.shop.example/a/api/4.0/lottery/list", new ApiParams(this).buildStorePage(page), this, lotteryRequestCode);
    }

    @Override
    public void onResponse(String response, int returnCode) {
        try {
            if (returnCode == bannerRequestCode) {
                // An empty result, a null parse or a failed request (see onFailure) each leave
                // banners null but still go on to load the lotteries, so a missing banner result
                // does not block the list.
                String data = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(data)) {
                    banners = null;
                    loadLottery();
                } else {
                    HomeModel model = JSON.parseObject(data, HomeModel.class);
                    if (model == null) {
                        banners = null;
                        loadLottery();
                    } else {
                        banners = model.yydbList;
                        loadLottery();
                    }

                }
            } else if (returnCode == lotteryRequestCode) {
                // The loading view is replaced by content as soon as the lottery response arrives,
                // before it is parsed; a bad result then switches to the error view.
                showContent();
                String data = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(data)) {
                    showError();
                } else {
                    LotteryModel model = JSON.parseObject(data, LotteryModel.class);
                    if (model == null) {
                        showError();
                    } else {
                        if (isRefreshing) {
                            adapter.clearLotteries();
                        }
                        adapter.addLotteries(model.list, banners);
                        // The header is attached once, on the first response with at least one
                        // lottery and one banner; for example, 5 lotteries and 2 banners set it,
                        // and later pages skip it because it is no longer null.
                        if (adapter.getLotteries().size() > 0 && banners != null && banners.size() > 0 && adapter.getHeaderView() == null) {    //没有幸运大奖时不显示头部
                            adapter.setHeaderView(headView);
                        }
                        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                        // Compares the requested page with the server's last page: page 3 with
                        // lastpage 3 marks loading complete, while page 1 of 3 does not.
                        swipeRefreshRecyclerView.setLoadCompleted(page == model.lastpage);
                    }

                }
            }
        } catch (Exception e) {
            // A throw in either branch, including while parsing banners, shows the error view and
            // calls stopRecyclerRefresh; in the banner case no lottery request follows.
            e.printStackTrace();
            showError();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int returnCode) {
        // A banner failure is not fatal: the list loads with banners cleared.
        if (returnCode == bannerRequestCode) {
            banners = null;
            loadLottery();
        } else {
            showError();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onListLoad() {
        isRefreshing = false;
        // The page is incremented before the request, so the next lottery response is for the
        // following page and is appended.
        page++;
        loadLottery();
    }

    //显示正在加载中
    private void showLoading() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showLoadingView();
        }
    }

    //显示内容界面
    private void showContent() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showContent();
        }
    }

    //显示错误界面
    private void showError() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    //处理返回点击
    private void handleBack() {
        // A "counterFlag" of 2 opens MainActivity on pager 0 instead of only finishing; any other
        // value, or none, just finishes.
        if (getIntent().getIntExtra("counterFlag", 1) == 2) {
            ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 0);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets handleBack read the flags of the newest launch.
        setIntent(intent);
        refreshData();
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
    }

    //刷新数据
    private void refreshData() {
        isRefreshing = true;
        page = 1;
        loadLottery();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstResume) {
            refreshData();
        }
        isFirstResume = false;
    }

    @OnClick(R.id.tv_operate)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:
                // Opens LotteryOrderActivity from tv_operate, whose text initView sets to the
                // lottery record title.
                startActivity(new Intent(LotteryListActivity.this, LotteryOrderActivity.class));
                break;

        }
    }
}

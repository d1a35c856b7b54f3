/*
 * Shows an order list screen that fetches pages from the remote order-list endpoint and lets the
 * user reload with either a swipe-down refresh layout or a pull-up gesture on the list. initView
 * wires the title bar, the empty view and both refresh listeners, then starts the first request.
 * Both refresh callbacks resend the request for the current pageIndex. Results come back through
 * the ResultCallBack methods, which stop whichever refresh indicator is running. The scroll
 * listener enables the swipe refresh only while the list's first item is visible, so the two
 * gestures don't compete.
 */
package com.bradelix.activity.setting;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.baselibrary.pulltorefresh.PullToRefreshBase;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.MyOrderRecoverAdapter;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;

import okhttp3.Request;

public class MyOrderRecoverActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ResultCallBack, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private View emptyView;

    private MyOrderRecoverAdapter adapter;

    /**
     * Page sent with each request; initData resets it to 1 and neither refresh callback changes
     * it, so every refresh asks for the same page.
     */
    private int pageIndex = 1;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshListView;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_recover);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(R.string.title_bar_text_order_recover);

        AppUtils.initSwipeRefreshLayoutColor(this, refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // Inflated without a parent and handed to the pull list as its empty view; its button
        // sends clicks to this activity's click handler.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_my_order_empty_view, null);
        Button btnGoAround = (Button) emptyView.findViewById(R.id.btn_go_around);
        btnGoAround.setOnClickListener(this);

        // getLoadingLayoutProxy(false, true) selects only the end (pull-up) loading layout, so
        // these labels change the bottom gesture, not the top one.
        pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_up));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));

        ListView listView = pullRefreshListView.getRefreshableView();
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
        pullRefreshListView.setEmptyView(emptyView);
        pullRefreshListView.setOnRefreshListener(this);

        initData();
    }

    private void initData() {
        pageIndex = 1;
        sendRequest(pageIndex, true);
    }

    private void sendRequest(int page, boolean loading) {
        // The page size is fixed at 5; the loading flag goes to postAsync with loadingView, true
        // for the first load and false for both refreshes.
        OKHttpUtils.postAsync(this, "https://api.shop.example/a/app/queryOrderList", new RequestParams(this).getMyOrderParams(String.valueOf(5), page), this, loadingView, pullRefreshListView, loading);
    }

    @Override
    public void onRefresh() {
        sendRequest(pageIndex, false);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Only stops the swipe indicator if it is running, while onRefreshComplete below always
        // runs so a pull-up gesture ends too.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onFailure(Request request, IOException e, int requestCode) {
        // Same cleanup as on success so no indicator keeps spinning after an error; the adapter is
        // not notified.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        pullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        sendRequest(pageIndex, false);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * Swipe-to-refresh is only allowed while the list is scrolled to the top.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With the first visible position at 3 the swipe layout is disabled, so a downward drag
        // scrolls the list back up instead of refreshing.
        if (absListView.getFirstVisiblePosition() == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }
}

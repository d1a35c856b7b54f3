/*
 * Shows one page after another of the user's orders for the status passed to newInstance. Requests
 * go through OKHttpUtils.postAsync with this fragment as the callback, and onSuccess either
 * replaces or extends the list shared with the adapter. Swipe-down refresh, the retry button and
 * onFragmentRefresh all reload page 1 and set isClearData so the next response replaces the list.
 * Pull-up loads the next page until pageIndex reaches the server's lastpage. The pageIndex,
 * pageCount and isClearData fields carry state between these triggers and the callbacks.
 */
package com.bradelix.fragment.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.pulltorefresh.PullToRefreshBase;
import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.NetWorkUtils;
import com.bradelix.R;
import com.bradelix.activity.MainActivity;
import com.bradelix.adapter.MyOrderAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.http.HttpAddress;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.MyOrderModel;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.LoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AllOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResultCallBack, AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private View emptyView;
    /**
     * The adapter holds this same instance, so changes made in onSuccess and refreshAdapter appear
     * after notifyDataSetChanged.
     */
    private List<MyOrderModel.OrderInfo> list = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Page last requested, counted from 1. Each reload path resets it to 1 and pull-up increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * 页数
     */
    private int pageCount = 1;
    /**
     * Reload paths set this to true and pull-up sets it to false. onSuccess reads it to choose
     * between replacing and appending. After a reload it stays true until the next pull-up.
     */
    private boolean isClearData = false;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshListView;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Fragment当前位置
     */
    private int currentPager;

    /**
     * 状态
     * 0:全部
     */
    private int status;

    public static AllOrderFragment newInstance(int currentPager, int status) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putInt("currentPager", currentPager);
        args.putInt("orderStatus", status);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments bundle set by newInstance; a missing key reads as 0, which means all
        // orders.
        currentPager = getArguments().getInt("currentPager");
        status = getArguments().getInt("orderStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        //初始化View
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept off until the first response, because both onSuccess and onFailure turn it back on.
        refreshLayout.setEnabled(false);
        initData();
    }

    private void initView(View view) {
        /**
         * 初始化控件颜色
         **/
        AppUtils.initSwipeRefreshLayoutColor(getActivity(), refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Used as the list's empty view, so it shows whenever the shared list holds no entries.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_order_empty_view, null);
        //点击进入逛一逛
        Button btnGoAround = (Button) emptyView.findViewById(R.id.btn_go_around);
        // Clicks are handled in onClick below, which opens MainActivity on pager 1.
        btnGoAround.setOnClickListener(this);

        //Label初始化
        pullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_pull_label_up));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_release_label));
        // The adapter also receives status and currentPager, so it can render rows for this tab.
        adapter = new MyOrderAdapter(getActivity(), list, R.layout.item_my_order, status, currentPager);
        ListView lv = pullRefreshListView.getRefreshableView();
        lv.setOnScrollListener(this);
        lv.setAdapter(adapter);
        pullRefreshListView.setEmptyView(emptyView);
        pullRefreshListView.setOnRefreshListener(this);
        //重新加载点击监听
        loadingView.setLoadingClickListener(new LoadingView.OnInternetLoadingListener() {
            @Override
            public void OnAgainLoading() {
                // Retry replaces the list with page 1 and shows no loading indicator.
                isClearData = true;
                pageIndex = 1;
                sendRequest(pageIndex, false);
            }
        });

    }

    private void initData() {
        // Without a network no request is sent, and the list stays empty.
        if (NetWorkUtils.isNetWorkConnected(getActivity())) {
            pageIndex = 1;
            sendRequest(pageIndex, true);
        }
    }

    private void sendRequest(int pageIndex, boolean isShowLoading) {
        String url = null;
        // Status 0 uses the all-orders endpoint and any other value uses the by-type one;
        // getStatus also converts the status into the request parameter.
        if (status == 0) {
            url = HttpAddress.SERVICE_MY_ORDER_URL;
        } else {
            url = HttpAddress.SERVICE_MY_ORDER_URL_2;
        }
        OKHttpUtils.postAsync(getActivity(), url, new RequestParams(getActivity()).getMyOrderParams(getStatus(status), pageIndex), this, loadingView, pullRefreshListView, isShowLoading);
    }

    @Override
    public void onRefresh() {
        isClearData = true;
        pageIndex = 1;
        sendRequest(pageIndex, false);

    }

    @Override
    public void onSuccess(String json, int statusCode) {
        if (isClearData) {
            // removeAll with the list itself empties it. This happens before parsing, so a reload
            // that returns nothing still clears the old rows.
            list.removeAll(list);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        String result = JsonUtils.getString(json, "result", "");
        if (TextUtils.isEmpty(result)) {
            adapter.notifyDataSetChanged();
            pullRefreshListView.onRefreshComplete();
        } else {
            //解析并显示
            MyOrderModel myOrder = JSON.parseObject(result, MyOrderModel.class);
            // With no model or no list, pageCount keeps its old value and the view just ends the
            // refresh.
            if (myOrder == null || myOrder.list == null) {
                adapter.notifyDataSetChanged();
                pullRefreshListView.onRefreshComplete();
            } else {
                // Example: lastpage 3 lets pull-up request pages 2 and 3; after that it sends
                // nothing.
                pageCount = myOrder.lastpage;
                list.addAll(myOrder.list);
                adapter.notifyDataSetChanged();
                // The pull mode is chosen from this page's size and the total page count.
                AppUtils.setPullToRefreshListViewMode(getActivity(), pullRefreshListView, myOrder.list.size(), pageCount);
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int statusCode) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        // The no-network layout replaces the list only when there is an exception or status code
        // -2. Other failures only stop the swipe spinner.
        if (e != null || statusCode == -2) {
            loadingView.setVisibility(View.VISIBLE);
            pullRefreshListView.setVisibility(View.GONE);
            //显示网络异常布局
            loadingView.showNoNetwrokView();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The swipe gesture is active only while the first row is at the top, so scrolling up
        // inside the list does not start a reload.
        if (absListView.getFirstVisiblePosition() == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        isClearData = false;
        // Once the last known page has been fetched, no request is sent and AppUtils handles the
        // pull view instead.
        if (pageCount == pageIndex) {
            AppUtils.onRefreshListView(getActivity(), pullRefreshListView);
        } else {
            pageIndex++;
            sendRequest(pageIndex, false);
        }

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_go_around) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("currentPager", 1);
            startActivity(intent);
        }
    }

    @Override
    public void refreshAdapter(int position) {
        super.refreshAdapter(position);
        // -1 means there is nothing to remove. Any other value must be a valid index in the list,
        // or remove throws.
        if (position != -1) {
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 转化状态
     *
     * @param status
     * @return
     */
    private String getStatus(int status) {
        // Maps 0 to an empty string, 1 through 4 to the same digit, and any other value, for
        // example 7, to "-1".
        return status == 0 ? "" : status == 1 ? "1" : status == 2 ? "2" : status == 3 ? "3" : status == 4 ? "4" : "-1";
    }

    @Override
    public void onFragmentRefresh(int position) {
        super.onFragmentRefresh(position);
        pageIndex = 1;
        isClearData = true;
        // Position 0 reloads quietly; any other position shows the loading view, for example
        // position 2 passes true.
        sendRequest(pageIndex, position == 0 ? false : true);
    }

}

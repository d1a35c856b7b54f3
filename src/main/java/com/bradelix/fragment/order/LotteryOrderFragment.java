/*
 * Lists lottery orders for one status filter, with pull-to-refresh and paged load-more.
 * newInstance stores the status in the arguments, and initView reads it, builds the adapter and
 * empty view, and sends the first request. loadOrders converts the status into a query string and
 * sends it with page. onResponse replaces or appends rows depending on refreshing, and onFailure
 * rolls back a failed load-more. Tab selection and the reload button restart at page 1.
 */
package com.bradelix.fragment.order;

import okhttp3.Request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.adapter.LotteryOrderAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.LotteryOrderModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LotteryOrderFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        HttpCallback,
        SwipeRefreshAdapterView.OnListLoadListener {

    @Bind(R.id.refresh_listview)
    SwipeRefreshListView swipeRefreshListView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private List<LotteryOrderModel.LotteryOrderItemModel> orders = new ArrayList<>();

    private LotteryOrderAdapter adapter;

    // 订单状态
    private int orderStatus = 0;

    private int page = 1;

    private boolean refreshing = false;

    public static LotteryOrderFragment newInstance(int orderStatus) {
        LotteryOrderFragment fragment = new LotteryOrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Relies on newInstance having set the arguments; otherwise getArguments() returns null
        // and this line throws.
        orderStatus = getArguments().getInt("orderStatus");
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty_view, null);
        CommonUtils.setRefreshColors(getActivity(), swipeRefreshListView.getSwipeRefreshLayout());
        adapter = new LotteryOrderAdapter(getActivity(), orders, R.layout.item_list_lottery_order);
        swipeRefreshListView.setAdapter(adapter);
        swipeRefreshListView.setEmptyView(emptyView);
        swipeRefreshListView.setOnListLoadListener(this);
        swipeRefreshListView.setOnRefreshListener(this);

        loadOrders(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshing = true;
                page = 1;
                loadOrders(true);
            }
        });
    }

    /**
     * Status and page are read when this runs. Type code 1 is the only one used, and onResponse
     * ignores it.
     */
    private void loadOrders(boolean showLoading) {
        HttpUtils.requestWithLayout(getActivity(),
                "https://server.example/a/api/4.0/lottery/order/list",
                new ApiParams(getActivity()).buildRecordState(statusToQuery(orderStatus), page),
                this,
                loadingContentLayout,
                showLoading,
                1);
    }

    // Loads the next page
    @Override
    public void onListLoad() {
        refreshing = false;
        page += 1;
        loadOrders(false);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadOrders(false);
    }

    @Override
    public void onResponse(String json, int type) {
        try {
            String dataJson = JsonUtils.getString(json, "result", "");
            if (TextUtils.isEmpty(dataJson)) {
                hideLoading();
                CommonUtils.stopListRefresh(swipeRefreshListView);
                return;
            }
            LotteryOrderModel orderListModel = JSON.parseObject(dataJson, LotteryOrderModel.class);
            // A null model or null list is treated as a failure: the error view is shown and the
            // refresh indicator is stopped.
            if (orderListModel == null || orderListModel.list == null) {
                hideLoading();
                CommonUtils.stopListRefresh(swipeRefreshListView);
                return;
            }
            // Refreshing clears the held orders first; a load-more appends the new page after
            // them.
            if (refreshing) {
                orders.removeAll(orders);
            }
            orders.addAll(orderListModel.list);
            adapter.notifyDataSetChanged();
            CommonUtils.stopListRefresh(swipeRefreshListView);
            // Load-more ends once the number of held rows equals the server's count. Example: a
            // count of 12 reached after pages of 10 and 2 rows.
            swipeRefreshListView.setLoadCompleted(orderListModel.count == orders.size());
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            CommonUtils.stopListRefresh(swipeRefreshListView);
        }
    }

    @Override
    public void onFailure(Request httpCall, IOException e, int type) {
        // A failed load-more steps page back so the next attempt retries the same page. A failed
        // refresh stays on page 1.
        if (!refreshing && page > 1) {
            page -= 1;
        }
        CommonUtils.stopListRefresh(swipeRefreshListView);
    }

    private void hideLoading() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    /**
     * 1 maps to "0" and 2 maps to "1". Both 0 and any other value, such as 5, map to "".
     */
    private String statusToQuery(int statusType) {
        return statusType == 0 ? "" :
                statusType == 1 ? "0" :
                        statusType == 2 ? "1" : "";
    }

    /**
     * Selecting this tab reloads from page 1 with the loading layout and replaces the list.
     */
    @Override
    public void onTabSelected(int position) {
        super.onTabSelected(position);
        this.page = 1;
        this.refreshing = true;
        loadOrders(true);
    }

}

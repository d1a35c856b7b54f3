/*
 * Lists the user's orders for one status filter, with pull-to-refresh and paged load-more.
 * newInstance puts a pager index and a status into the arguments; initView reads them, builds the
 * adapter and empty view, and sends the first request. Every load goes through loadOrders, which
 * converts the status into a query string and sends it with page. onResponse replaces or appends
 * rows depending on refreshing, and onFailure rolls back a failed load-more. Tab selection, a
 * SignOkEvent and the reload button all restart at page 1.
 */
package com.bradelix.fragment.order;

import okhttp3.Request;

import android.content.Intent;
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
import com.bradelix.activity.main.MainActivity;
import com.bradelix.adapter.MyOrderListAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.MyOrderListModel;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.SignOkEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        HttpCallback,
        SwipeRefreshAdapterView.OnListLoadListener {

    @Bind(R.id.refresh_listview)
    SwipeRefreshListView swipeRefreshListView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private List<MyOrderListModel.OrderListItemModel> orders = new ArrayList<>();
    private MyOrderListAdapter adapter;

    /**
     * Only passed through to MyOrderListAdapter.
     */
    private int currentPager;
    // 订单状态
    private int orderStatus = 0;

    /**
     * The empty view's button opens MainActivity with the extra currentPager set to 2.
     */
    private View emptyView;

    private int page = 1;

    private boolean refreshing = false;

    public static AllOrderFragment newInstance(int currentPager, int orderStatus) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putInt("currentPager", currentPager);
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
        // Relies on newInstance having set the arguments; without them, getArguments() returns
        // null and this line throws.
        currentPager = getArguments().getInt("currentPager");
        orderStatus = getArguments().getInt("orderStatus");
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_my_order_empty_view, null);
        emptyView.findViewById(R.id.btn_go_around).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("currentPager", 2);
                startActivity(intent);
            }
        });
        CommonUtils.setRefreshColors(getActivity(), swipeRefreshListView.getSwipeRefreshLayout());
        adapter = new MyOrderListAdapter(getActivity(), orders, R.layout.item_my_order, orderStatus, currentPager);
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
                "https://server.example/a/api/4.0/order/list",
                new ApiParams(getActivity()).buildOrderList(statusToQuery(orderStatus), page),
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
            MyOrderListModel orderListModel = JSON.parseObject(dataJson, MyOrderListModel.class);
            // A null model or null list is handled like an empty result: the error view is shown
            // and the refresh indicator is stopped.
            if (orderListModel == null || orderListModel.list == null) {
                hideLoading();
                CommonUtils.stopListRefresh(swipeRefreshListView);
                return;
            }
            // Refreshing replaces the held orders; a load-more appends the new page after them.
            if (refreshing) {
                orders.removeAll(orders);
            }
            orders.addAll(orderListModel.list);
            // The orderStat dictionary from each response is handed to the adapter before it
            // redraws.
            adapter.setDictionaryList(orderListModel.orderStat);
            adapter.notifyDataSetChanged();
            CommonUtils.stopListRefresh(swipeRefreshListView);
            // Load-more ends when the server's count equals the number of rows held. Example:
            // count is 25 and three responses have added 10, 10 and 5 rows, so the size reaches 25
            // and loading is marked complete.
            swipeRefreshListView.setLoadCompleted(orderListModel.count == orders.size());
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            CommonUtils.stopListRefresh(swipeRefreshListView);
        }
    }

    @Override
    public void onFailure(Request httpCall, IOException e, int type) {
        // A failed load-more steps page back so the next attempt asks for the same page again. A
        // failed refresh stays on page 1.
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
     * Maps the status to the query value: 0 gives "", 3 gives "3,6", 11 gives "9,11" and -1 gives
     * "0,2,4,10". 5 and 8 map to themselves, and any other value, such as 7, is sent as its own
     * digits "7".
     */
    private String statusToQuery(int statusType) {
        return statusType == 0 ? "" : statusType == 3 ? "3,6" :
                statusType == 5 ? "5" :
                        statusType == 8 ? "8" :
                                statusType == 11 ? "9,11" :
                                        statusType == -1 ? "0,2,4,10" :
                                                String.valueOf(statusType);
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

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // After a SignOkEvent the list is refetched from page 1 and replaced.
        if (event instanceof SignOkEvent) {
            this.page = 1;
            this.refreshing = true;
            loadOrders(true);
        }
    }
}

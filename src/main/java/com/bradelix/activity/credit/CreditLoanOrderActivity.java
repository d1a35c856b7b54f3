/*
 * Shows the user's credit loan orders in a pull-to-refresh list whose adapter reads the shared
 * orders list. Loads start from initView, from the loading layout's reload listener, from a swipe
 * and from a new intent, and all of them go through loadOrders with request code 1. onResponse
 * reads the "result" field, parses it into LoanOrderModel and appends its orderList. The swipeFlag
 * extra decides whether swipe-back is enabled and whether going back opens MainActivity or
 * finishes.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.adapter.LoanOrderRecyclerViewAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.LoanOrderModel;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreditLoanOrderActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {

    @Bind(R.id.refresh_recyclerView)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private LoanOrderRecyclerViewAdapter adapter;
    /**
     * The adapter gets this exact list instance, so responses change it in place and notify the
     * adapter rather than replacing it.
     */
    private List<LoanOrderModel.LoanOrderItemModel> orders = new ArrayList<>();
    /**
     * Only ever set to true. Once any reload, swipe or new intent has set it, every later response
     * clears the list before appending.
     */
    private boolean reloading = false;

    /**
     * A value of 1 disables swipe-back. Any other value, including 0 when the extra is absent,
     * leaves swipe-back enabled.
     */
    private int swipeFlag = 0;

    /**
     * get activity layout id
     *
     * @return activity layout ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_loan_order;
    }

    /**
     * init data and view
     *
     * @param savedInstanceState bundle from activity create
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.setTitleText(R.string.geren_loan_odrer);
        swipeFlag = getIntent().getIntExtra("swipeFlag", 0);
        super.setSwipeBackEnable(swipeFlag != 1);

        // The recycler view shows this view when it has no items. It is inflated without a parent
        // because setEmptyView takes ownership of it.
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_my_order_empty_view, null);
        customView.findViewById(R.id.btn_go_around).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreditLoanOrderActivity.this, MainActivity.class);
                // Opens MainActivity with currentPager 2. goBack passes 0 for the same extra.
                intent.putExtra("currentPager", 2);
                startActivity(intent);
            }
        });

        CommonUtils.setRefreshColors(this, swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).colorResId(R.color.transparent).sizeResId(R.dimen.layout_vertical_margin_10dp).build());
        adapter = new LoanOrderRecyclerViewAdapter(this, orders);
        swipeRefreshRecyclerView.setAdapter(adapter);
        swipeRefreshRecyclerView.setEmptyView(customView);
        swipeRefreshRecyclerView.setOnRefreshListener(this);

        // The initial load passes true, as the reload listener does. Swipe and new-intent loads
        // pass false.
        loadOrders(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloading = true;
                loadOrders(true);
            }
        });
    }

    /**
     * The flag is forwarded unchanged to requestWithLayout together with the loading layout. The
     * request code 1 is the only case onResponse handles.
     */
    private void loadOrders(boolean b) {
        HttpUtils.requestWithLayout(this, "https://api.lender.example:8080/credit/f/app/5_0/myOrders50",
                new ApiParams(this).buildUserIdPay(), this, loadingContentLayout, b, 1);
    }

    @Override
    public void onRefresh() {
        reloading = true;
        loadOrders(false);
    }

    /**
     * The null check covers the case where the bound view field is already null.
     */
    private void hideLoading() {
        if (loadingContentLayout != null)
            loadingContentLayout.showContent();
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }

    /**
     * request callback
     *
     * @param response    server return data
     * @param requestCode request code by request
     */
    @Override
    public void onResponse(String response, int requestCode) {
        switch (requestCode) {
            case 1: {
                try {
                    // An empty or absent "result" leaves the list as it is, because the early
                    // return comes before the reload clearing.
                    String result = JsonUtils.getString(response, "result", "");
                    if (TextUtils.isEmpty(result)) {
                        hideLoading();
                        return;
                    }
                    // The list is cleared before parsing. If the model or orderList then turns out
                    // to be null, the list stays empty and the empty view appears.
                    if (reloading) {
                        orders.removeAll(orders);
                        adapter.notifyDataSetChanged();
                    }
                    LoanOrderModel model = JSON.parseObject(result, LoanOrderModel.class);
                    if (model == null) {
                        hideLoading();
                        return;
                    }
                    List<LoanOrderModel.LoanOrderItemModel> list = model.orderList;
                    if (list == null) {
                        hideLoading();
                        return;
                    }
                    orders.addAll(list);
                    adapter.notifyDataSetChanged();
                    CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                }
            }
            break;
        }
    }

    /**
     * request error callback
     *
     * @param call        call object
     * @param e           exception
     * @param requestCode request code by request
     */
    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
        // Only the swipe indicator is stopped, and the orders list keeps its current contents.
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled. Every other clicked view is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The flag is read from the current intent, which onNewIntent replaces. The swipeFlag
        // field, by contrast, keeps the value read in initView.
        int swipeFlag = getIntent().getIntExtra("swipeFlag", 0);
        if (swipeFlag == 1) {
            ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 0);
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in goBack would keep returning the intent that created the
        // activity.
        setIntent(intent);
        reloading=true;
        loadOrders(false);
    }
}

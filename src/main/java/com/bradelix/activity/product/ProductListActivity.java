/*
 * Shows a paged product list for one category, with pull-to-refresh, load-more and a search
 * button. requestProductList sends the productId extra and the current pageIndex with request code
 * 2; onRefresh and the reload listener reset pageIndex to 1 and set isRefreshing, while onListLoad
 * increments it. onResponse clears the list only on a refresh, appends the new page, and ends
 * load-more once the list size equals the server's total count. onFailure steps pageIndex back
 * after a failed load-more.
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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.adapter.ProductListRecyclerViewAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.model.ProductListModel;
import com.bradelix.model.StageRateModel;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表界面
 */
public class ProductListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback, SwipeRefreshAdapterView.OnListLoadListener {

    @Bind(R.id.iv_operate)
    ImageView ivOperate;
    @Bind(R.id.refresh_listview)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    /**
     * Shared with the adapter, so every change is followed by notifyDataSetChanged.
     */
    private List<ProductListItemModel> productList = new ArrayList<>();
    private ProductListRecyclerViewAdapter productListAdapter;
    private int pageIndex = 1;
    private boolean isRefreshing = false;
    private List<StageRateModel> stageRates = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(getIntent().getStringExtra("putTitle"));
        ivOperate.setImageResource(R.drawable.icon_search_selector);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_product_empty_view, null);
        CommonUtils.setRefreshColors(this, swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .sizeResId(R.dimen.list_view_divider_height)
                .build());
        productListAdapter = new ProductListRecyclerViewAdapter(this, productList, stageRates);
        swipeRefreshRecyclerView.setAdapter(productListAdapter);
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnListLoadListener(this);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        // The first load passes true for show, while refresh and load-more pass false.
        requestProductList(true);
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefreshing = true;
                pageIndex = 1;
                requestProductList(true);
            }
        });
    }

    private void requestProductList(boolean show) {
        // Request code 2 is the only code onResponse handles.
        HttpUtils.requestWithLayout(this, "https://api.shop.example/a/api/4.0/product/list", new ApiParams(this).buildCategoryProducts(getIntent().getStringExtra("productId"), pageIndex), this, loadingContentLayout, show, 2);
    }

    @Override
    public void onListLoad() {
        // loading more
        isRefreshing = false;
        // Example: after page 1 this asks for page 2; if that fails, onFailure steps pageIndex
        // back to 1 so the next load-more asks for page 2 again.
        pageIndex++;
        requestProductList(false);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageIndex = 1;
        requestProductList(false);
    }

    @Override
    public void onResponse(String jsonString, int requestCode) {
        try {
            if (requestCode == 2) {
                String result = JsonUtils.getString(jsonString, "result", "");
                if (TextUtils.isEmpty(result)) {
                    showLoadError();
                } else {
                    // The old items are cleared only once a valid item list has arrived, so a
                    // failed refresh keeps the current list.
                    ProductListModel model = JSON.parseObject(result, ProductListModel.class);
                    if (model == null) {
                        showLoadError();
                    } else {
                        List<ProductListItemModel> itemList = model.list;
                        if (itemList == null) {
                            showLoadError();
                        } else {
                            if (isRefreshing) {
                                // removeAll with the list itself empties it, so a refresh replaces
                                // the items instead of appending to them.
                                productList.removeAll(productList);
                            }
                            productList.addAll(itemList);
                            productListAdapter.notifyDataSetChanged();
                            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                            // Example: count 25 with 20 items loaded keeps load-more on; a next
                            // page of 5 makes the sizes equal and ends it.
                            swipeRefreshRecyclerView.setLoadCompleted(model.count == productList.size());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure shows the error view and stops the refresh indicator.
            showLoadError();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int reqCode) {
        // Only a failed load-more is rolled back; a refresh is already at page 1.
        if (!isRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        if (reqCode == -3) {
            showLoadError();
        } else if (reqCode == -2 || stageRates.size() == 0) {
            showLoadError();
        } else if (reqCode == 2) {
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    @OnClick(R.id.iv_operate)
    public void onClickEvent() {
        // Opens the search screen without finishing the list.
        startActivity(new Intent(this, SearchActivity.class));
    }

    private void showLoadError() {
        // The null check guards against the binding not having filled this field.
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }
}

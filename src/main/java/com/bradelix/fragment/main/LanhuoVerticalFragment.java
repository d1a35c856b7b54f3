/*
 * Shows a two-pane category browser: a list of category tabs beside a three-column grid of the
 * selected category's products, both fetched through HttpUtils. initView requests the tabs; when
 * they arrive, the first tab's id becomes categoryId and page 1 of its products is requested. Both
 * answers come back through onResponse and are told apart by the type code passed to
 * requestWithLayout: 1 for tabs, 2 for products. The page and refreshing fields are shared by
 * pull-to-refresh, load-more, tab selection and the reload buttons. A refresh resets to page 1 and
 * replaces the products, while a load-more advances the page and appends.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.LanhuoItemRecyclerViewAdapter;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.LanHuoTab;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.DividerGridItemDecoration;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LanhuoVerticalFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, HttpCallback,
        SwipeRefreshAdapterView.OnListLoadListener {
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentView;
    @Bind(R.id.loading_tag_layout)
    LoadFrameLayout loadingTagLayout;
    @Bind(R.id.lv_tag)
    ListView lvTag;
    @Bind(R.id.refresh_listview)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;

    /**
     * TagAdapter is handed this same list instance, so rows added or removed here appear after
     * tagAdapter.notifyDataSetChanged().
     */
    private List<LanHuoTab> tabs = new ArrayList<>();
    /**
     * Set by a school or login event. Once true it stays true, so every later tab response clears
     * the old tabs before adding the new ones.
     */
    private boolean reloadTabs = false;

    /**
     * Product rows are parsed into the same LanHuoTab type as the tabs. itemAdapter shares this
     * list instance.
     */
    private List<LanHuoTab> products = new ArrayList<>();

    /**
     * Stays null until the first tab response or a tab click. It is read when each product request
     * is built.
     */
    private String categoryId;

    private TagAdapter tagAdapter;

    private LanhuoItemRecyclerViewAdapter itemAdapter;

    /**
     * 1-based number of the product page last requested. A failed load-more steps it back down.
     */
    private int page = 1;

    /**
     * True when the next product response should replace the list instead of appending to it.
     * onFailure also reads it to decide whether to roll back page.
     */
    private boolean refreshing = false;

    public static LanhuoVerticalFragment newInstance() {
        LanhuoVerticalFragment fragment = new LanhuoVerticalFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_lanhuo_vertical;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tagAdapter = new TagAdapter(getActivity(), tabs, R.layout.item_list_lanhuo_tag_vertical);
        lvTag.setAdapter(tagAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_product_empty_view, null);
        CommonUtils.setRefreshColors(getActivity(), swipeRefreshRecyclerView.getSwipeRefreshLayout());
        // The product grid has three columns.
        swipeRefreshRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(new DividerGridItemDecoration(getActivity()));
        itemAdapter = new LanhuoItemRecyclerViewAdapter(getActivity(), products);
        swipeRefreshRecyclerView.setAdapter(itemAdapter);
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnListLoadListener(this);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        swipeRefreshRecyclerView.setEnabledLoad(false);

        // Products are not requested here, because categoryId only gets a value from the tab
        // response.
        loadTabs(true);

        // The retry button on the tag pane's error view re-requests only the tabs; the product
        // request then follows from the tab response.
        setReloadButtonListener(loadingTagLayout, R.id.btn_reloading_2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabs(true);
            }
        });

        // Reload on the content pane restarts at page 1 and replaces the products for the current
        // categoryId.
        setReloadListener(loadingContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshing = true;
                page = 1;
                loadProducts(true);
            }
        });

    }

    /**
     * Type code 1 routes the answer to the tab branch of onResponse, and loadingTagLayout is the
     * layout passed in for the loading state.
     */
    private void loadTabs(boolean showLoading) {
        HttpUtils.requestWithLayout(getActivity(),
                "https://server.example/a/api/4.0/category/plist",
                new ApiParams(getActivity()).buildCategoryDefault(),
                this, loadingTagLayout, showLoading, 1);
    }

    /**
     * Type code 2 routes the answer to the product branch. categoryId and page are read when this
     * runs, so callers must set them first.
     */
    private void loadProducts(boolean showLoading) {
        HttpUtils.requestWithLayout(getActivity(),
                "https://server.example/a/api/4.0/category/clist",
                new ApiParams(getActivity()).buildPidProducts(categoryId, page),
                this, loadingContentView, showLoading, 2);
    }

    @Override
    public void onResponse(String json, int type) {
        if (type == 1) {
            try {
                // A missing or empty "result" counts as a failure and shows the tag pane's error
                // view.
                String tabJson = JsonUtils.getString(json, "result", "");
                if (TextUtils.isEmpty(tabJson)) {
                    hideTagLoading();
                    return;
                }
                // On a reload the old tabs are cleared before parsing, so a reload whose result
                // parses to null or an empty list leaves the tag list empty.
                if (reloadTabs) {
                    tabs.removeAll(tabs);
                    tagAdapter.notifyDataSetChanged();
                }
                List<LanHuoTab> tabList = JSON.parseArray(tabJson, LanHuoTab.class);
                if (tabList == null) {
                    hideTagLoading();
                    return;
                }
                if (tabList.size() == 0) {
                    hideTagLoading();
                    return;
                }
                // Example: three tabs arrive. All three are added, page becomes 1, refreshing
                // becomes true and the first tab's id is used, so that category's products replace
                // any shown before.
                tabs.addAll(tabList);
                tagAdapter.notifyDataSetChanged();
                refreshing = true;
                page = 1;
                categoryId = tabs.get(0).id;
                loadProducts(true);
            } catch (Exception e) {
                e.printStackTrace();
                hideTagLoading();
            }
        } else if (type == 2) {
            // 获取某个商品分类的商品
            try {
                String productsJson = JsonUtils.getString(json, "result", "");
                if (TextUtils.isEmpty(productsJson)) {
                    hideContentLoading();
                    return;
                }
                // Refreshing clears the products before parsing. A load-more leaves them in place,
                // so the new page is added after the existing rows.
                if (refreshing) {
                    products.removeAll(products);
                }
                List<LanHuoTab> productList = JSON.parseArray(productsJson, LanHuoTab.class);
                if (productList == null) {
                    hideContentLoading();
                    return;
                }
                products.addAll(productList);
                itemAdapter.notifyDataSetChanged();
                swipeRefreshRecyclerView.setRefreshing(false);
                swipeRefreshRecyclerView.setLoading(false);
                // Load-more is marked complete when CommonUtils.isPageDifferent(json, page)
                // returns false.
                swipeRefreshRecyclerView.setLoadCompleted(!CommonUtils.isPageDifferent(json, page));
            } catch (Exception e) {
                e.printStackTrace();
                hideContentLoading();
                // After a parse error, both the error view and the stopped refresh and load
                // indicators are needed so the list is not left spinning.
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
            }
        }
    }

    @Override
    public void onFailure(Request httpCall, IOException e, int type) {
        if (type == 2) {
            // Only product failures are handled. Example: a load-more asks for page 3 and fails,
            // so page drops back to 2 and the next load-more asks for page 3 again. A failed
            // refresh keeps page at 1.
            if (!refreshing && page > 1) page--;
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    /**
     * Shows the tag pane's error view. The null check covers a call that arrives after unbind has
     * cleared the field.
     */
    private void hideTagLoading() {
        if (loadingTagLayout != null) {
            loadingTagLayout.showErrorView();
        }
    }

    private void hideContentLoading() {
        if (loadingContentView != null) {
            loadingContentView.showErrorView();
        }
    }

    /**
     * Only the search icon is routed here; tapping it opens SearchActivity.
     */
    @OnClick(R.id.iv_search)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * Switches categoryId to the tapped tab, highlights its row and requests products using
     * whatever page and refreshing currently hold.
     */
    @OnItemClick(R.id.lv_tag)
    public void onTagOnItemClick(int position) {
        this.categoryId = tabs.get(position).id;
        tagAdapter.setSelectedPosition(position);
        loadProducts(true);
    }

    /**
     * An empty id does nothing beyond the superclass call. If no tabs are loaded yet, the tag
     * pane's error view is shown instead.
     */
    @Override
    public void selectTabById(final String id) {
        super.selectTabById(id);
        if (TextUtils.isEmpty(id)) return;
        if (tabs == null) {
            hideTagLoading();
            return;
        }
        if (tabs.size() == 0) {
            hideTagLoading();
            return;
        }
        // The scroll is posted so it runs on the list's message queue, after work already queued
        // there.
        lvTag.post(new Runnable() {
            @Override
            public void run() {
                lvTag.setSelection(indexOfTab(id, tabs));
            }
        });
        // An id that matches no tab resolves to index 0. Example: id "x" with tabs [a, b] selects
        // a.
        categoryId = tabs.get(indexOfTab(id, tabs)).id;
        tagAdapter.setSelectedPosition(indexOfTab(id, tabs));
        refreshing = true;
        page = 1;
        loadProducts(true);
    }

    /**
     * Linear scan that returns the first tab whose id equals the given one. It returns 0 for an
     * empty id, a null or empty list, or no match, so a miss looks the same as a match at index 0.
     */
    private int indexOfTab(String id, List<LanHuoTab> tabList) {
        int index = 0;
        if (TextUtils.isEmpty(id)) return index;
        if (tabList == null) return index;
        if (tabList.size() == 0) return index;
        for (int i = 0; i < tabList.size(); i++) {
            if (id.equals(tabList.get(i).id)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * After a school change or login, the tabs are reloaded and cleared first. The tab response
     * then starts a fresh product load for the first tab.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof SelectSchoolEvent || event instanceof LoginEvent) {
            this.reloadTabs = true;
            loadTabs(true);
        }
    }

    /**
     * Pull-to-refresh restarts at page 1 and replaces the products, without the loading layout,
     * because the swipe indicator is already showing.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        page = 1;
        loadProducts(false);
    }

    // Loads the next page
    @Override
    public void onListLoad() {
        // Appends the next page. If the request fails, onFailure steps page back.
        refreshing = false;
        page += 1;
        loadProducts(false);
    }

    /**
     * Renders each tab name and marks one row as selected by setting the TextView's selected state
     * and showing its underline view.
     */
    private class TagAdapter extends ListLayoutAdapter<LanHuoTab> {

        private List<LanHuoTab> tabs;

        /**
         * Starts at 0, so the first tab is highlighted before any click.
         */
        private int selectedPosition = 0;

        public TagAdapter(Context context,
                          List<LanHuoTab> dataList,
                          int itemLayoutId) {
            super(context, dataList, itemLayoutId);
            this.tabs = dataList;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(GenericViewHolder viewHolder, int position) {
            TextView tv = (TextView) viewHolder
                    .findView(R.id.tv_product_title);
            tv.setText(tabs.get(position).classifyName);
            View lineView = viewHolder.findView(R.id.v_line);
            updateItemState(position, tv, lineView);
        }

        private void updateItemState(int position, TextView textView, View lineView) {
            // With -1 the views are left untouched, so a recycled row keeps whatever state it last
            // showed.
            if (selectedPosition == -1) return;
            if (selectedPosition == position) {
                textView.setSelected(true);
                lineView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the line but keeps its layout space.
                lineView.setVisibility(View.INVISIBLE);
                textView.setSelected(false);
            }
        }
    }
}

/*
 * Runs product search by keyword. Submitting the text field, tapping a tag or picking a history
 * row each reset to page 1, mark the search as fresh and call searchProducts with sort type and
 * price order "0". Results return in onResponse under action id 2. That path hides the keyboard,
 * replaces the hot and history panels with the result list, clears old items on a fresh search,
 * appends the parsed products and saves the keyword to the history database when the list is
 * non-empty. Action ids 1 and 3 only fill the tag group with fixed labels, and the history list is
 * read from the database in initView.
 */
package com.bradelix.activity.main;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.DateUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.adapter.KeywordAdapter;
import com.bradelix.adapter.SearchProductRecyclerViewAdapter;
import com.bradelix.db.DbUtils;
import com.bradelix.db.area.SearchHistory;
import com.bradelix.model.ProductListItemModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , HttpCallback, SwipeRefreshAdapterView.OnListLoadListener, TagGroup.OnTagClickListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tag_group)
    TagGroup tagGroup;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentView;
    @Bind(R.id.lv_history_product)
    ListView lvHistoryProduct;
    @Bind(R.id.rl_hot_search_bg)
    RelativeLayout rlHotSearchBg;
    @Bind(R.id.ll_history_bg)
    LinearLayout llHistoryBg;
    @Bind(R.id.ll_history_head_view)
    LinearLayout llHistoryBgHeadView;
    @Bind(R.id.refresh_listview)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    /**
     * Built over products; setKeyword is called with each new keyword before its request goes out.
     */
    private SearchProductRecyclerViewAdapter productAdapter;
    /**
     * The list handed to the adapter: emptied in place on fresh searches and appended to on every
     * action-2 response, each time followed by notifyDataSetChanged.
     */
    private List<ProductListItemModel> products = new ArrayList<>();
    private int pageNo = 1;//搜索页码
    private boolean isFreshSearch = false;//是否刷新搜索
    /**
     * Set as the recycler view's empty view.
     */
    private View emptyView;
    /**
     * Loaded in initView; OnItemClick indexes it by the tapped row position.
     */
    private List<SearchHistory> historyList;//搜索历史

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearch.setOnEditorActionListener(new EditorActionListener());
        // Inflated with no parent, so the root attributes of the empty layout get no layout
        // params.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_page_empty_view, null);
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).setVisibility(View.INVISIBLE);
        CommonUtils.setRefreshColors(this, swipeRefreshRecyclerView.getSwipeRefreshLayout());
        // Both refresh gestures start switched off. The result list hidden just above stays
        // invisible until showSearchResults runs on the first search response.
        swipeRefreshRecyclerView.setEnabled(false);
        swipeRefreshRecyclerView.setEnabledLoad(false);
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.list_view_divider_height).build());
        productAdapter = new SearchProductRecyclerViewAdapter(this, products);
        swipeRefreshRecyclerView.setAdapter(productAdapter);
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        // Starts in the content state rather than loading or empty, since no request has been made
        // yet.
        loadingContentView.showContent();

        historyList = DbUtils.getInstance().getSearchHistories();
        lvHistoryProduct.setAdapter(new KeywordAdapter(this, historyList, R.layout.item_list_search_history_view));
        llHistoryBgHeadView.setVisibility(historyList.size() == 0 ? View.GONE : View.VISIBLE);

        setReloadListener(loadingContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tagGroup.setOnTagClickListener(this);

    }


    /***
     * 搜索生活产品
     */
    private void searchProducts(String keyWord, String sortType, String priceOrder, boolean showDialogLoading) {
        // pageNo is read into the request parameters, so callers set it first. The answer is
        // tagged with action id 2, and loadingContentView and showDialogLoading are passed to the
        // helper.
        HttpUtils.requestWithLayout(this, "https://api.server.example/a/api/4.0/product/keywords", new ApiParams(this).buildProductSearch(keyWord, pageNo, sortType, priceOrder), this, loadingContentView, showDialogLoading, 2);
    }


    @Override
    public void onResponse(String response, int actionId) {
        try {
            // Action id 1 ignores the response body and sets fixed tag labels.
            if (actionId == 1) {
                tagGroup.setTags("苹果手机6S", "红米3", "一加手机3", "三星S7", "华为荣耀7", "苹果MacBook");
            }
            if (actionId == 2) {//搜索
                hideKeyboard();
                showSearchResults();
                // Old results are cleared only once a response arrives, so they stay on screen
                // while a fresh search is in flight.
                if (isFreshSearch) {//如果是刷新
                    // Removing the list from itself empties it in place, keeping the same list
                    // object the adapter was given.
                    products.removeAll(products);
                    productAdapter.notifyDataSetChanged();
                    CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                }
                String result = JsonUtils.getString(response, "result", "");
                // A missing or empty result field, or a null parse below, shows the empty state
                // and stops before anything is appended.
                if (TextUtils.isEmpty(result)) {
                    showEmptyState();
                    return;
                }
                List<ProductListItemModel> detailModels = JSON.parseArray(result, ProductListItemModel.class);
                if (detailModels == null) {
                    showEmptyState();
                    return;
                }
                // Appends instead of replacing, so only the fresh-search clear above keeps one
                // keyword's results from following another's.
                products.addAll(detailModels);
                productAdapter.notifyDataSetChanged();
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                // The keyword is taken from the edit text, not from the request, and is saved only
                // when at least one product came back; a search with no results is never stored.
                if (products.size() > 0) {
                    DbUtils.getInstance().saveSearchHistory(new SearchHistory(etSearch.getText().toString().trim(), DateUtils.getCurrentTime()));
                }
            }
            // Action id 3 is the change-search request; its body is ignored as well, and fixed
            // labels are set.
            if (actionId == 3) {//热门产品
                tagGroup.setTags("三星S6", "华为荣耀7", "苹果MacBook", "联想电脑X50", "魅蓝3","科比11代");
            }
        } catch (Exception e) {
            // Any exception, including a JSON parse error, shows the empty state and stops the
            // refresh spinner.
            e.printStackTrace();
            showEmptyState();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int actionId) {

    }

    private void showEmptyState() {
        if (loadingContentView != null) {
            loadingContentView.showEmpty();
        }
    }


    /**
     * The position comes from the history ListView, whose adapter was built on historyList, so it
     * indexes that list directly.
     */
    @OnItemClick(R.id.lv_history_product)
    public void OnItemClick(int position) {
        if (historyList != null) {
            String keyWord = historyList.get(position).getKeyWord();
            etSearch.setText(keyWord);
            // Puts the cursor after the inserted keyword.
            etSearch.setSelection(keyWord.length());
            isFreshSearch = true;
            this.pageNo = 1;
            productAdapter.setKeyword(keyWord);
            searchProducts(keyWord, "0", "0", true);
        }
    }

    @OnClick({R.id.tv_change_search, R.id.iv_history_del})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_change_search:
                // Action id 3 routes the answer to the tag refresh in onResponse; the dialog flag
                // is false.
                HttpUtils.requestWithDialogFlag(this, "https://api.server.example/a/api/4.0/product/keywords", new ApiParams(this).buildStoreProducts(1), this, false, 3);
                break;
            case R.id.iv_history_del:
                // Declared final so both button listeners can dismiss it.
                final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
                dialog.setMessage(getResources().getString((R.string.prompt_sure_delete_history))).setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // After the database is cleared, the whole history block is hidden.
                        DbUtils.getInstance().clearSearchHistory();
                        llHistoryBg.setVisibility(View.GONE);
                    }
                }).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

        }
    }


    /**
     * Handles the keyboard's search key. A trimmed entry that is empty shows a toast; otherwise a
     * fresh page-1 search runs. It returns true only when a search was started, so every other
     * editor action falls through to default handling.
     */
    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = v.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.getInstance().show(SearchActivity.this, R.string.text_input_search_content);
                } else {
                    hideKeyboard();
                    etSearch.setSelection(keyword.length());
                    isFreshSearch = true;
                    pageNo = 1;
                    productAdapter.setKeyword(v.getText().toString().trim());
                    searchProducts(v.getText().toString().trim(), "0", "0", true);
                    flag = true;
                }
            }
            return flag;
        }

    }


    /***
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Searches again with the current text and passes false for the dialog flag; the swipe
        // spinner is stopped in onResponse through stopRecyclerRefresh.
        isFreshSearch = true;
        this.pageNo = 1;
        searchProducts(etSearch.getText().toString().trim(), "0", "0", false);
    }

    @Override
    public void onListLoad() {
    }

    /**
     * Runs on each search response: hides the hot searches and the history, and shows the result
     * list.
     */
    private void showSearchResults() {
        rlHotSearchBg.setVisibility(View.GONE);
        llHistoryBg.setVisibility(View.GONE);
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTagClick(String msg) {
        // A tapped tag acts like a submitted keyword: the text is filled in and a fresh page-1
        // search starts with the dialog.
        etSearch.setText(msg);
        etSearch.setSelection(msg.length());
        isFreshSearch = true;
        this.pageNo = 1;
        productAdapter.setKeyword(msg);
        searchProducts(msg, "0", "0", true);
    }


    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes the window token from whichever view has focus, so a focused view must exist in
        // the window when this runs.
        im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see its extras.
        setIntent(intent);
    }
}

/*
 * Shows a paged list fetched from one endpoint, with the current page number sent in each request.
 * initView sets up the list, adapter, empty view and listeners, then loads the current page.
 * onRefresh goes back to page 1 and flags a replacement; onListLoad moves to the next page and
 * appends. onResponse parses "result" into one model, adds it to the adapter, attaches the header
 * once and marks loading complete on the last page. onFailure undoes a page step that failed.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.adapter.InviteOpenAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.ShareInviteOpenModel;
import com.bradelix.utils.CommonUtils;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.IOException;

public class InviteOpenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        HttpCallback, SwipeRefreshAdapterView.OnListLoadListener{
    @Bind(R.id.refresh_rv)
    SwipeRefreshRecyclerView swipeRefreshRecyclerView;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    private InviteOpenAdapter adapter;
    private View headView;

    //页码
    private int page = 1;
    /**
     * When true, the next successful response clears the adapter before adding. The reload
     * listener changes neither this flag nor page.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_open;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflating with the list as parent but not attached gives the header that parent's layout
        // params; the header is added only after the first successful response.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_share_open_head_view,
                swipeRefreshRecyclerView, false);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_empty_view, null);

        //初始化RefreshRecyclerView
        CommonUtils.setRefreshColors(getActivity(), swipeRefreshRecyclerView.getSwipeRefreshLayout());
        swipeRefreshRecyclerView.setEnabledLoad(false);//是否开启加载更多功能
        swipeRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) swipeRefreshRecyclerView.getScrollView()).addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .sizeResId(R.dimen.list_view_divider_height)
                        .build());
        adapter = new InviteOpenAdapter(getActivity());
        swipeRefreshRecyclerView.setAdapter(adapter);
        swipeRefreshRecyclerView.setEmptyView(emptyView);
        swipeRefreshRecyclerView.setOnRefreshListener(this);
        swipeRefreshRecyclerView.setOnListLoadListener(this);

        // The first load shows the loading layout and requests page 1.
        loadList(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(true);
            }
        });
    }

    private void loadList(boolean showLoading) {
        // Every request uses type 1, so onResponse does not check the type.
        HttpUtils.requestWithLayout(getActivity(), "https://credit.example:8080/qgxinyong/f/app/3_1/tgNumStatis",
                new ApiParams(getActivity()).buildPhonePage(page), this,
                loadingContentLayout, showLoading,
                1);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        loadList(false);
    }

    @Override
    public void onListLoad() {
        isRefresh = false;
        // Example: after page 2 has loaded, this requests page 3 and appends its result.
        page++;
        loadList(false);
    }

    @Override
    public void onResponse(String json, int type) {
        try {
            String result = JsonUtils.getString(json, "result", "");
            // An empty result or an unparsable model shows the error view and stops the refresh
            // without changing the adapter.
            if (TextUtils.isEmpty(result)) {
                showLoadError();
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                return;
            }
            ShareInviteOpenModel shareOpenModel = JSON.parseObject(result, ShareInviteOpenModel.class);
            if (shareOpenModel == null) {
                showLoadError();
                CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
                return;
            }
            if (isRefresh) {
                adapter.clearItems();
            }
            adapter.addShareInfo(shareOpenModel);
            // The header is set only on the first successful response, so later pages do not add
            // it again.
            if (adapter.getHeaderView() == null) {
                adapter.setHeaderView(headView);
            }
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
            // Example: page 3 with lastpage 3 marks loading complete; page 2 with lastpage 3 does
            // not.
            swipeRefreshRecyclerView.setLoadCompleted(page == shareOpenModel.lastpage);
        } catch (Exception e) {
            showLoadError();
            CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
        }
    }

    private void showLoadError() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int type) {
        // Only a failed next-page load is rolled back: for example, a failure on page 4 returns to
        // 3, so the next load asks for 4 again. Refreshes and page 1 are left unchanged.
        if (!isRefresh && page > 1) page--;
        CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
    }
}

/*
 * Shows one category's products in a three-column grid with pull-to-refresh and paged loading.
 * newInstance stores the category id in the arguments, and initView reads it, sets up the list and
 * asks for page 1. Pull-to-refresh and the reload button reset pageNumber to 1 and set refreshing,
 * while a list load raises pageNumber and clears refreshing. onResponse uses refreshing to decide
 * whether to replace or append items, so each caller sets both fields before loadData sends the
 * request.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.adapter.LanhuoItemRecyclerViewAdapter;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.LanHuoTab;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.GridSpacingItemDecoration;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LanhuoDetailFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, HttpCallback, SwipeRefreshAdapterView.OnListLoadListener {

	@Bind(R.id.refresh_listview)
	SwipeRefreshRecyclerView swipeRefreshRecyclerView;

	@Bind(R.id.loading_content_layout)
	LoadFrameLayout loadFrameLayout;

	private LanhuoItemRecyclerViewAdapter adapter;

	/**
	 * The adapter holds this same list object, which is never reassigned, so changes made here
	 * show after notifyDataSetChanged.
	 */
	private List<LanHuoTab> tabList = new ArrayList<>();

	/**
	 * The 1-based page sent with each request. It is reset to 1 on refresh or reload, raised by
	 * one per list load, and lowered again after a failed next page.
	 */
	private int pageNumber = 1;

	/**
	 * True when the next response should replace the shown items, false when it should be appended
	 * to them.
	 */
	private boolean refreshing = false;

	private String resultId;

	public static LanhuoDetailFragment newInstance(String value) {
		LanhuoDetailFragment fragment = new LanhuoDetailFragment();
		Bundle args = new Bundle();
		args.putString("resultId", value);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main_lanhuo_detial;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// getArguments is null unless the fragment was created through newInstance, so that is the
		// required way to create it.
		resultId = args.getString("resultId");

		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_product_empty_view, null);
		CommonUtils.setRefreshColors(getActivity(), swipeRefreshRecyclerView.getSwipeRefreshLayout());
		RecyclerView recyclerView = (RecyclerView) swipeRefreshRecyclerView.getScrollView();
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(getActivity()));
		swipeRefreshRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		adapter = new LanhuoItemRecyclerViewAdapter(getActivity(), tabList);
		swipeRefreshRecyclerView.setAdapter(adapter);
		swipeRefreshRecyclerView.setEmptyView(emptyView);
		swipeRefreshRecyclerView.setOnListLoadListener(this);
		swipeRefreshRecyclerView.setOnRefreshListener(this);
		swipeRefreshRecyclerView.setEnabledLoad(false);
		// refreshing is still false here, so page 1 is appended to the empty list.
		loadData(true);

		setReloadListener(loadFrameLayout, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshing = true;
				pageNumber = 1;
				loadData(true);
			}
		});
	}

	/**
	 * loading is passed with loadFrameLayout to requestWithLayout. initView and the reload button
	 * pass true, while pull-to-refresh and list loads pass false. The trailing 1 comes back as
	 * flag, which neither callback reads.
	 */
	private void loadData(boolean loading) {
		HttpUtils.requestWithLayout(getActivity(), "https://shop.example/a/api/4.0/category/clist",
				new ApiParams(getActivity()).buildPidProducts(resultId, pageNumber), this, loadFrameLayout, loading, 1);
	}

	@Override
	public void onListLoad() {
		refreshing = false;
		// Example: after page 1 is shown, a list load asks for page 2. If that request fails,
		// onFailure sets pageNumber back to 1.
		pageNumber++;
		loadData(false);
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		pageNumber = 1;
		loadData(false);
	}

	@Override
	public void onResponse(String response, int flag) {
		try {
			String json = JsonUtils.getString(response, "result", "");
			// A missing or empty result stops the refresh indicators and shows the error view only
			// when no items are on screen. The current items are left as they are.
			if (TextUtils.isEmpty(json)) {
				CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
				if (tabList.isEmpty()) {
					showEmpty();
				}
				return;
			}
			if (refreshing) {
				// Passing the list itself to removeAll empties it in place, so the adapter's
				// reference stays valid. Old items are dropped only after a non-empty result has
				// arrived.
				tabList.removeAll(tabList);
			}
			List<LanHuoTab> list = JSON.parseArray(json, LanHuoTab.class);
			if (list == null) {
				showEmpty();
			} else {
				tabList.addAll(list);
				adapter.notifyDataSetChanged();
				swipeRefreshRecyclerView.setRefreshing(false);
				swipeRefreshRecyclerView.setLoading(false);
				// Loading is marked completed when isPageDifferent returns false for this response
				// and pageNumber.
				swipeRefreshRecyclerView.setLoadCompleted(!CommonUtils.isPageDifferent(response, pageNumber));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// loadFrameLayout is null once the binder's unbind has run, so a late response does
			// not touch a released view.
			if (loadFrameLayout != null) {
				loadFrameLayout.showErrorView();
			}
			CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
		}
	}

	@Override
	public void onFailure(Request call, IOException e, int flag) {
		// Stops the refresh and load indicators; a failed next page is asked for again on the next load.
		if (!refreshing && pageNumber > 1) pageNumber--;
		CommonUtils.stopRecyclerRefresh(swipeRefreshRecyclerView);
	}

	/**
	 * Shows loadFrameLayout's error view, not a separate empty view, and does nothing once the
	 * view is unbound.
	 */
	private void showEmpty() {
		if (loadFrameLayout != null)
			loadFrameLayout.showErrorView();
	}
}

/*
 * Loads the list of categories, then shows one tab and one LanhuoDetailFragment page per category
 * in a ViewPager, with a search button. initView requests the list, and onResponse parses it into
 * tabs and installs a new pager adapter. A missing, empty or unparsable result shows the error
 * view. Selecting a school or logging in sets needsReload and requests the list again, which
 * replaces the adapter. selectTabById moves the pager to the tab whose id matches, searching the
 * tabs kept from the last response.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.main.SearchActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.LanHuoTab;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.model.event.SelectSchoolEvent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LanhuoFragment extends BaseFragment implements HttpCallback {

	@Bind(R.id.loading_content_layout)
	LoadFrameLayout loadingContentView;

	@Bind(R.id.tab_layout)
	SmartTabLayout tabLayout;

	@Bind(R.id.view_pager)
	ViewPager viewPager;

	private List<BaseFragment> fragments = new ArrayList<>();
	/**
	 * Holds the categories from the last parsed response. The current pager adapter holds the same
	 * list, and indexOfTab searches it.
	 */
	private List<LanHuoTab> tabs = new ArrayList<>();
	private boolean needsReload = false;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_main_lanhuo;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Each tab title is drawn in the custom_text view of layout_tab_page_textview.
		tabLayout.setCustomTabView(R.layout.layout_tab_page_textview, R.id.custom_text);
		loadData(true);
		setReloadListener(loadingContentView, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadData(true);
			}
		});
	}

	private void loadData(boolean loading) {
		HttpUtils.requestWithLayout(getActivity(), "https://shop.example/a/api/4.0/category/plist",
				new ApiParams(getActivity()).buildCategoryDefault(), this, loadingContentView, loading, 1);
	}

	@Override
	public void onResponse(String response, int flag) {
		try {
			String json = JsonUtils.getString(response, "result", "");
			if (TextUtils.isEmpty(json)) {
				showEmpty();
				return;
			} else {
				// The old list is also the one the current pager adapter holds, so it is
				// replaced and not cleared; setupViewPager gives the pager the new list.
				if (needsReload) {
					tabs = new ArrayList<>();
				}
				tabs = JSON.parseArray(json, LanHuoTab.class);
				if (tabs == null) {
					showEmpty();
					return;
				} else if (tabs.size() == 0) {
					showEmpty();
					return;
				} else {
					addDetailFragments(tabs);
					// The pager always starts on the first tab after a response.
					setupViewPager(tabs, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showEmpty();
		}
	}

	@Override
	public void onFailure(Request call, IOException e, int flag) {

	}

	private void addDetailFragments(List<LanHuoTab> tabs) {
		for (LanHuoTab tab : tabs) {
			fragments.add(LanhuoDetailFragment.newInstance(tab.id));
		}
	}

	private void setupViewPager(List<LanHuoTab> tabs, int defaultPosition) {
		// A new adapter is installed rather than the old one updated, so the pager builds its
		// pages from the new list.
		viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabs));
		viewPager.setCurrentItem(defaultPosition);
		// setViewPager reads the titles and count from the adapter, so it must come after
		// setAdapter.
		tabLayout.setViewPager(viewPager);
	}

	private void showEmpty() {
		if (loadingContentView != null)
			loadingContentView.showErrorView();
	}

	@OnClick(R.id.iv_search)
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void selectTabById(String tabId) {
		super.selectTabById(tabId);
		if (!TextUtils.isEmpty(tabId)) {
			// Example: with tabs whose ids are a, b and c, tabId b moves the pager to page 1. An
			// id that is not found moves it to page 0.
			int idx = indexOfTab(tabId, tabs);
			viewPager.setCurrentItem(idx);
		}
	}

	/**
	 * Returns the position of the first tab whose id equals tabId. It returns 0 for an empty id, a
	 * null or empty list, or no match.
	 */
	private int indexOfTab(String tabId, List<LanHuoTab> tabs) {
		if (TextUtils.isEmpty(tabId)) {
			return 0;
		}
		if (tabs == null || tabs.size() == 0) {
			return 0;
		}
		for (int i = 0; i < tabs.size(); i++) {
			LanHuoTab tab = tabs.get(i);
			if (tabId.equals(tab.id)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Builds each page on demand from the tab list it was given. FragmentStatePagerAdapter may
	 * destroy pages away from the current one and keep only their saved state.
	 */
	private class TabPagerAdapter extends FragmentStatePagerAdapter {

		private List<LanHuoTab> tabs;

		public TabPagerAdapter(FragmentManager fm, List<LanHuoTab> tabList) {
			super(fm);
			this.tabs = tabList;
		}

		@Override
		public Fragment getItem(int position) {
			// Each call creates a new detail fragment that gets only the tab id and loads its own
			// items.
			String tabId = tabs.get(position).id;
			return LanhuoDetailFragment.newInstance(tabId);
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabs.get(position).classifyName;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the pager that no existing page keeps its place, so a data
			// change recreates every page.
			return POSITION_NONE;
		}

	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		super.onEventMainThread(event);
		//重新选择学校或登录后重新加载
		if (event instanceof SelectSchoolEvent || event instanceof LoginEvent) {
			needsReload = true;
			// Passing true shows the loading layout while the list is fetched again, as on the
			// first load.
			loadData(true);
		}
	}
}

/*
 * Binds LanhuoFragment's loading layout, tab strip and pager to its fields, and routes clicks on
 * the search icon to onClickEvent. findRequiredView throws if any of these ids is missing from the
 * source. unbind clears the three fields, but the search icon keeps its listener.
 */
package com.bradelix.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class LanhuoFragment$$ViewBinder<T extends LanhuoFragment> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.loading_content_layout,
				"field 'loadingContentView'");
		target.loadingContentView = finder.castView(view, R.id.loading_content_layout,
				"field 'loadingContentView'");
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
		target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");

		view = finder.findRequiredView(source, R.id.iv_search, "method 'onClickEvent'");
		// The debouncing listener drops rapid repeat clicks, so a double tap opens search only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.loadingContentView = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}

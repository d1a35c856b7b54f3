/*
 * Connects the two views a LanhuoDetailFragment uses to its fields: bind looks up each required
 * view by id in the source and casts it into the matching target field, and unbind sets both
 * fields to null so the fragment no longer holds the views.
 */
package com.bradelix.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class LanhuoDetailFragment$$ViewBinder<T extends LanhuoDetailFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.refresh_listview,
				"field 'swipeRefreshRecyclerView'");
		target.swipeRefreshRecyclerView = finder.castView(view, R.id.refresh_listview,
				"field 'swipeRefreshRecyclerView'");
		view = finder.findRequiredView(source, R.id.loading_content_layout,
				"field 'loadFrameLayout'");
		target.loadFrameLayout = finder.castView(view, R.id.loading_content_layout,
				"field 'loadFrameLayout'");
	}

	@Override
	public void unbind(T target) {
		target.swipeRefreshRecyclerView = null;
		target.loadFrameLayout = null;
	}
}

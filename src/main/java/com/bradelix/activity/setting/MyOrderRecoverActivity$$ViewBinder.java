package com.bradelix.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.bradelix.R;
import com.bradelix.view.LoadingView;

public class MyOrderRecoverActivity$$ViewBinder<T extends MyOrderRecoverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so this must run after setContentView has
    // inflated the layout.
    view = (View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears every bound view so the target holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.pullRefreshListView = null;
    target.loadingView = null;
    target.refreshLayout = null;
  }
}

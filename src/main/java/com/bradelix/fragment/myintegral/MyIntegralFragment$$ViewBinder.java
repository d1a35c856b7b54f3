package com.bradelix.fragment.myintegral;

import android.view.View;

import com.bradelix.R;

public class MyIntegralFragment$$ViewBinder<T extends MyIntegralFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * The fragment nulls these fields after unbind, which is why its callbacks check refreshLayout
   * for null.
   */
  @Override public void unbind(T target) {
    target.pullRefreshListView = null;
    target.loadingView = null;
    target.refreshLayout = null;
  }
}

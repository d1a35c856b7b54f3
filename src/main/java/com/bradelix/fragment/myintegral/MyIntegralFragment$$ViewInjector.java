package com.bradelix.fragment.myintegral;

import android.view.View;

import com.bradelix.R;

public class MyIntegralFragment$$ViewInjector<T extends MyIntegralFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * The fragment nulls these fields after reset, which is why its callbacks check refreshLayout
   * for null.
   */
  @Override public void reset(T target) {
    target.pullRefreshListView = null;
    target.loadingView = null;
    target.refreshLayout = null;
  }
}

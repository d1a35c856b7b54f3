package com.bradelix.fragment.myorder;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

// Generated code from Butter Knife. Do not modify!
public class AllOrderFragment$$ViewBinder<T extends com.bradelix.fragment.myorder.AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.pullRefreshListView = null;
    target.loadingView = null;
  }
}

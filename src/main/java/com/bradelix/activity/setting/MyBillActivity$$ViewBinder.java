package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Binds five views. iv_funnel has no field and only gets a click listener that calls onClickEvent.
 */
public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in activity_my_bill, or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.header_list, "field 'headerListView'");
    target.headerListView = finder.castView(view, R.id.header_list, "field 'headerListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.raly_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.raly_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.iv_funnel, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent();
      }
    });
  }

  /**
   * The iv_funnel listener is not removed.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.headerListView = null;
    target.loadingView = null;
    target.titleView = null;
    target.emptyView = null;
  }
}

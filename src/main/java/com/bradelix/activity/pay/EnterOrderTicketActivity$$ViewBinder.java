package com.bradelix.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.bradelix.R;
import com.bradelix.view.LoadingView;

public class EnterOrderTicketActivity$$ViewBinder<T extends com.bradelix.activity.pay.EnterOrderTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClickEvent'");
    target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.pullRefreshListView = null;
    target.tvEdit = null;
    target.loadingView = null;
  }
}

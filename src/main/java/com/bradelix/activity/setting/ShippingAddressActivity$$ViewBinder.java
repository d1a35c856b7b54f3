package com.bradelix.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;
import com.bradelix.view.LoadingView;

public class ShippingAddressActivity$$ViewBinder<T extends ShippingAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
    target.contentView = (LinearLayout) finder.castView(view, R.id.llay_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.llay_empty_view, "field 'emptyView'");
    target.emptyView = (LinearLayout) finder.castView(view, R.id.llay_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.btn_new_address, "field 'btnAdd' and method 'onClickEvent'");
    target.btnAdd = (Button) finder.castView(view, R.id.btn_new_address, "field 'btnAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_shipping_address, "field 'listView'");
    target.listView = (SwipeMenuListView) finder.castView(view, R.id.lv_shipping_address, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_add_address, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.contentView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.btnAdd = null;
    target.listView = null;
  }
}

package com.bradelix.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.swipemenulistview.SwipeMenuListView;
import com.bradelix.R;
import com.bradelix.view.LoadingView;
import com.bradelix.view.ShopEmptyView;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_product_all_amount, "field 'tvTotalAmount'");
    target.tvTotalAmount = (TextView) finder.castView(view, R.id.tv_product_all_amount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_car, "field 'listView'");
    target.listView = (SwipeMenuListView) finder.castView(view, R.id.lv_car, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
    target.contentView = (LinearLayout) finder.castView(view, R.id.llay_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.tv_used_redpack_amount, "field 'tvUseRedpackAmount'");
    target.tvUseRedpackAmount = (TextView) finder.castView(view, R.id.tv_used_redpack_amount, "field 'tvUseRedpackAmount'");
    view = finder.findRequiredView(source, R.id.llay_empty_view, "field 'emptyView'");
    target.emptyView = (ShopEmptyView) finder.castView(view, R.id.llay_empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.cb_all_select, "field 'cbAllSelect' and method 'onClick'");
    target.cbAllSelect = (CheckBox) finder.castView(view, R.id.cb_all_select, "field 'cbAllSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvEdit = null;
    target.tvTotalAmount = null;
    target.loadingView = null;
    target.tvNum = null;
    target.refreshLayout = null;
    target.listView = null;
    target.tvTitle = null;
    target.contentView = null;
    target.tvUseRedpackAmount = null;
    target.emptyView = null;
    target.cbAllSelect = null;
  }
}

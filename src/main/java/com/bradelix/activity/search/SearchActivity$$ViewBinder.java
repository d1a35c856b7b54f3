package com.bradelix.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.pulltorefresh.PullToRefreshListView;
import com.bradelix.R;
import com.bradelix.view.LoadingView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llay_history_view, "field 'llayHistoryView'");
    target.llayHistoryView = finder.castView(view, R.id.llay_history_view, "field 'llayHistoryView'");
    view = finder.findRequiredView(source, R.id.lv_history_product, "field 'lvHistoryProduct'");
    target.lvHistoryProduct = finder.castView(view, R.id.lv_history_product, "field 'lvHistoryProduct'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = finder.findRequiredView(source, R.id.gv_student_product, "field 'gvStudentProduct'");
    target.gvStudentProduct = finder.castView(view, R.id.gv_student_product, "field 'gvStudentProduct'");
    view = finder.findRequiredView(source, R.id.tv_com_sort, "field 'tvComSort'");
    target.tvComSort = finder.castView(view, R.id.tv_com_sort, "field 'tvComSort'");
    view = finder.findRequiredView(source, R.id.rl_history_view, "field 'rlHistoryView'");
    target.rlHistoryView = finder.castView(view, R.id.rl_history_view, "field 'rlHistoryView'");
    // tv_cancel_search is bound both as a field and as a click target.
    view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvSearch' and method 'onClickEvent'");
    target.tvSearch = finder.castView(view, R.id.tv_cancel_search, "field 'tvSearch'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onClickEvent once. All
    // four click targets share this behaviour.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llay_sort_view, "field 'llaySortView'");
    target.llaySortView = finder.castView(view, R.id.llay_sort_view, "field 'llaySortView'");
    view = finder.findRequiredView(source, R.id.llay_data_content_view, "field 'llayDataContentView'");
    target.llayDataContentView = finder.castView(view, R.id.llay_data_content_view, "field 'llayDataContentView'");
    view = finder.findRequiredView(source, R.id.tv_cux_product, "field 'tvCuxProduct' and method 'onClickEvent'");
    target.tvCuxProduct = finder.castView(view, R.id.tv_cux_product, "field 'tvCuxProduct'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llay_listview_content_view, "field 'llayListviewContentView'");
    target.llayListviewContentView = finder.castView(view, R.id.llay_listview_content_view, "field 'llayListviewContentView'");
    view = finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'");
    target.ivSortArrow = finder.castView(view, R.id.iv_sort_arrow, "field 'ivSortArrow'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // llay_com_sort and iv_history_delete have no field; they are bound only for clicks.
    view = finder.findRequiredView(source, R.id.llay_com_sort, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_history_delete, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.llayHistoryView = null;
    target.lvHistoryProduct = null;
    target.pullRefreshListView = null;
    target.gvStudentProduct = null;
    target.tvComSort = null;
    target.rlHistoryView = null;
    target.tvSearch = null;
    target.llaySortView = null;
    target.llayDataContentView = null;
    target.tvCuxProduct = null;
    target.llayListviewContentView = null;
    target.ivSortArrow = null;
    target.loadingView = null;
    target.etSearch = null;
  }
}

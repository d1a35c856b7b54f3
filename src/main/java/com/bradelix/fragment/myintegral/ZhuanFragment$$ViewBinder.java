package com.bradelix.fragment.myintegral;

import android.view.View;

import com.bradelix.R;

public class ZhuanFragment$$ViewBinder<T extends ZhuanFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each of the three items routes to onClickEvent. DebouncingOnClickListener ignores a second
   * click that arrives before the first is handled.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_integral_qiandao, "method 'onClickEvent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_integral_xinyong, "method 'onClickEvent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_integral_gouwu, "method 'onClickEvent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Nothing is stored in fragment fields, so there is nothing to null here. The click listeners
   * stay on the views.
   */
  @Override public void unbind(T target) {
  }
}

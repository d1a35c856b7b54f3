/*
 * Connects the tab strip and pager of a LotteryOrderActivity to its fields. bind looks each one up
 * by id in the source, casts it and stores it, and unbind sets both fields back to null.
 * findRequiredView fails instead of returning null when an id is absent, so after bind returns
 * both fields are set.
 */
package com.bradelix.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LotteryOrderActivity$$ViewBinder<T extends LotteryOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'indicator'");
    target.indicator = finder.<SmartTabLayout>castView(view, R.id.tab_layout, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.viewPager = null;
  }
}

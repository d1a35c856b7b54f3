/*
 * Connects the tab strip and pager of a MyOrderActivity to its fields. bind looks each one up by
 * id and casts it, and unbind sets both fields back to null. A missing id makes findRequiredView
 * fail, so after bind returns both fields are set.
 */
package com.bradelix.activity.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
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

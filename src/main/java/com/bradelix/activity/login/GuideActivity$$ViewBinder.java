/*
 * Binds GuideActivity's pager and spring indicator to their ids, failing at bind time if either is
 * missing. unbind nulls both fields again.
 */
package com.bradelix.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.sp_indicator, "field 'spIndicator'");
    target.spIndicator = finder.castView(view, R.id.sp_indicator, "field 'spIndicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.spIndicator = null;
  }
}

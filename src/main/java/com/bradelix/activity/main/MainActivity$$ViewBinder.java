/*
 * Looks up the view pager and the bottom tab strip in a MainActivity's view tree and stores them
 * in its fields through the Butter Knife finder. unbind nulls both fields so the views are no
 * longer held.
 */
package com.bradelix.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tab = null;
  }
}

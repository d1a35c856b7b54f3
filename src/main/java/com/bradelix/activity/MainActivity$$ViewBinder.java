package com.bradelix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class MainActivity$$ViewBinder<T extends com.bradelix.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.tv_addcar, "field 'tvAddcar'");
    target.tvAddcar = finder.castView(view, R.id.tv_addcar, "field 'tvAddcar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.tvAddcar = null;
    target.tab = null;
    target.tabHost = null;
  }
}

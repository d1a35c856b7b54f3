package com.bradelix.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

// Generated code from Butter Knife. Do not modify!
public class SelectAreaSearchActivity$$ViewBinder<T extends com.bradelix.activity.main.SelectAreaSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required. A missing id fails binding, and the message names the field. The
   * listeners are attached in initView, not here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override public void unbind(T target) {
    // The fields are set to null on unbind, which is the case the null checks on
    // loadingContentLayout in loadAllAreas cover.
    target.etSearch = null;
    target.lvSchool = null;
    target.loadingContentLayout = null;
  }
}

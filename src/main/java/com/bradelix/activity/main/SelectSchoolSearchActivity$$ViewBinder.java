/*
 * Copies the three views the search screen needs from its layout into the activity's fields, and
 * sets those fields back to null on unbind. Each lookup is required, so a layout lacking one of
 * these ids fails in bind instead of leaving a null field.
 */
package com.bradelix.activity.main;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class SelectSchoolSearchActivity$$ViewBinder<T extends com.bradelix.activity.main.SelectSchoolSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to its field's type; the quoted field name only labels
   * the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = (SwipeRefreshRecyclerView) finder.castView(view, R.id.lv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = (LoadFrameLayout) finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.lvSchool = null;
    target.loadingContentLayout = null;
  }
}

/*
 * Binds the select-school screen's widgets into an instance of SelectSchoolActivity and releases
 * them again. Each view is looked up by its layout id in the given source, cast to its field's
 * type and assigned. Unbinding clears every reference.
 */
package com.bradelix.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class SelectSchoolActivity$$ViewBinder<T extends SelectSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent. The quoted text
    // names the field in that failure message, so every id listed here must exist in the bound
    // layout.
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentView'");
    target.loadingContentView = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentView'");
    view = finder.findRequiredView(source, R.id.header_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.header_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate'");
    target.tvOperate = finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    // Clearing the six fields lets the views be collected once the activity is gone, and it
    // mirrors the assignments in bind field for field.
    target.loadingContentView = null;
    target.listView = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvOperate = null;
    target.emptyView = null;
  }
}

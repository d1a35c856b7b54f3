/*
 * Binds MessageActivity's two annotated view fields from the inflated layout by resource id, and
 * clears them again on unbind.
 */
package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView gives the view the field's declared type.
    target.refreshRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.refresh_recyclerView, "field 'refreshRecyclerView'"), R.id.refresh_recyclerView, "field 'refreshRecyclerView'");
    target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.refreshRecyclerView = null;
    target.loadingContentLayout = null;
  }
}

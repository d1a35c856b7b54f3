/*
 * Connects InviteRegFragment's two view fields to its layout: bind looks up the refresh list and
 * the loading frame by id and casts each to its field type, and unbind sets both fields back to
 * null so the fragment stops holding those views.
 */
package com.bradelix.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class InviteRegFragment$$ViewBinder<T extends com.bradelix.fragment.main.InviteRegFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.refresh_rv, "field 'swipeRefreshRecyclerView'");
    target.swipeRefreshRecyclerView = finder.<SwipeRefreshRecyclerView>castView(view, R.id.refresh_rv, "field 'swipeRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.<LoadFrameLayout>castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshRecyclerView = null;
    target.loadingContentLayout = null;
  }
}

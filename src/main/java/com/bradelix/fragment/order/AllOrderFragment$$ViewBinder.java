/*
 * Connects an AllOrderFragment to its inflated layout. bind finds the required refresh list and
 * loading container by id and stores them in the fragment's fields. unbind sets both fields back
 * to null so the fragment no longer references those views.
 */
package com.bradelix.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class AllOrderFragment$$ViewBinder<T extends com.bradelix.fragment.order.AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshListView'");
    target.swipeRefreshListView = finder.castView(view, R.id.refresh_listview, "field 'swipeRefreshListView'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshListView = null;
    target.loadingContentLayout = null;
  }
}

/*
 * Wires ProductListActivity's search icon, refreshing list and loading layout into its fields, and
 * sends taps on the icon to onClickEvent through a debouncing listener.
 */
package com.bradelix.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onClickEvent'");
    target.ivOperate = finder.castView(view, R.id.iv_operate, "field 'ivOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClickEvent takes no view argument, so clickedView is dropped here.
        target.onClickEvent();
      }
    });
    target.swipeRefreshRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'"), R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the three fields; the listener stays on the icon view.
    target.ivOperate = null;
    target.swipeRefreshRecyclerView = null;
    target.loadingContentLayout = null;
  }
}

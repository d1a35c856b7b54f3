/*
 * Looks up the three views AddressManagerActivity needs by id in the given source, casts each to
 * its field's type and stores it in the activity, and forwards taps on the add-address bar to
 * onClickEvent; unbind clears the same three fields.
 */
package com.bradelix.activity.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class AddressManagerActivity$$ViewBinder<T extends com.bradelix.activity.address.AddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshListView'");
    target.swipeRefreshListView = finder.castView(view, R.id.refresh_listview, "field 'swipeRefreshListView'");
    // One lookup serves both the field and the click listener, so the view found here is the one
    // that gets setOnClickListener below.
    view = finder.findRequiredView(source, R.id.ll_add_address_bg, "field 'llAddressBg' and method 'onClickEvent'");
    target.llAddressBg = finder.castView(view, R.id.ll_add_address_bg, "field 'llAddressBg'");
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap opens the add screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickEvent();
        }
      });
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshListView = null;
    target.llAddressBg = null;
    target.loadingContentLayout = null;
  }
}

/*
 * Connects LotteryListActivity's three annotated fields to their views and routes clicks on the
 * tv_operate view to onClickEvent; unbind drops the field references.
 */
package com.bradelix.activity.product;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class LotteryListActivity$$ViewBinder<T extends LotteryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.swipeRefreshRecyclerView = (SwipeRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'"), R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    target.loadingContentLayout = (LoadFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
    View view;
    // One required lookup serves both the field and the click binding, so the description names
    // both, and a missing id fails for either.
    view = (View) finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onClickEvent'");
    target.tvOperate = (TextView) finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
    // The debouncing listener ignores further clicks arriving in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshRecyclerView = null;
    target.loadingContentLayout = null;
    target.tvOperate = null;
  }
}

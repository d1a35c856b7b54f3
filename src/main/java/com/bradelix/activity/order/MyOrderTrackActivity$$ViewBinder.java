/*
 * Looks up the three views that MyOrderTrackActivity's annotated fields expect in the inflated
 * layout and assigns them, then clears the fields again on unbind.
 */
package com.bradelix.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.CustomListView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;

public class MyOrderTrackActivity$$ViewBinder<T extends MyOrderTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout without one of these ids fails at bind time with the
    // quoted field name in the message, rather than leaving a null field.
    target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.listView = (CustomListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_order_track, "field 'listView'"), R.id.lv_order_track, "field 'listView'");
    target.loadingContentLayout = (LoadFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvOrderNum = null;
    target.listView = null;
    target.loadingContentLayout = null;
  }
}

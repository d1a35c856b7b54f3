/*
 * Wires LotteryPaySuccessActivity's two text views into its fields and sends taps on the see-order
 * and buy-again buttons to onClickEvent through debouncing listeners.
 */
package com.bradelix.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class LotteryPaySuccessActivity$$ViewBinder<T extends LotteryPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_code, "field 'tvCode'"), R.id.tv_order_code, "field 'tvCode'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    View view;
    // These buttons are not kept in fields; only their listeners are set, so unbind has just the
    // two text views to clear.
    view = finder.findRequiredView(source, R.id.btn_see_order, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_again_buy, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the two text fields; the button listeners stay on their views.
    target.tvCode = null;
    target.tvContent = null;
  }
}

/*
 * Wires the pay-success screen's views to the target's fields and clicks. bind looks up each
 * required view by id in the source and casts it into the matching field. For the button and the
 * two text links it also attaches a debouncing listener that forwards to onClickEvent. unbind
 * clears the same four fields.
 */
package com.bradelix.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class ProductPaySuccessActivity$$ViewBinder<T extends com.bradelix.activity.product.ProductPaySuccessActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener acts on the view found just
    // before it; keep the order of lookup, cast and listener for each id.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_explain, "field 'tvOrderExplain'");
    target.tvOrderExplain = finder.castView(view, R.id.tv_order_explain, "field 'tvOrderExplain'");
    view = finder.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onClickEvent'");
    target.btnIKnow = finder.castView(view, R.id.btn_i_know, "field 'btnIKnow'");
    // All three clickable views call the same onClickEvent, which tells them apart by view id; the
    // debouncing wrapper suppresses rapid repeat clicks.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClickEvent(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_look_look, "field 'tvLookLook' and method 'onClickEvent'");
    target.tvLookLook = finder.castView(view, R.id.tv_look_look, "field 'tvLookLook'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClickEvent(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_promote_amount, "field 'tvPromoteAmount' and method 'onClickEvent'");
    target.tvPromoteAmount = finder.castView(view, R.id.tv_promote_amount, "field 'tvPromoteAmount'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClickEvent(clicked);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.tvOrderExplain = null;
    target.btnIKnow = null;
    target.tvLookLook = null;
    target.tvPromoteAmount = null;
  }
}

/*
 * Finds the face result screen's text and sure button, stores them in the activity's fields, and
 * routes button clicks to the no-argument onClickEvent through a debouncing listener, so quick
 * repeated taps do not send the result request twice.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditFaceResultActivity$$ViewBinder<T extends CreditFaceResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    // The same view serves both the field and the click method, so the failure message names both.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClickEvent'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent();
      }
    });
  }

  /**
   * Clears both fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvResult = null;
    target.btnSure = null;
  }
}

/*
 * Binds btnMohe and tvExplain by id and sends btnMohe clicks, debounced, to the activity's
 * no-argument onClickEvent; unbind nulls both fields.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditConsumingHabitsActivity$$ViewBinder<T extends CreditConsumingHabitsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If btn_mohe or tv_explain is missing from the layout, findRequiredView fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.btn_mohe, "field 'btnMohe' and method 'onClickEvent'");
    target.btnMohe = finder.castView(view, R.id.btn_mohe, "field 'btnMohe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
  }

  @Override public void unbind(T target) {
    target.btnMohe = null;
    target.tvExplain = null;
  }
}

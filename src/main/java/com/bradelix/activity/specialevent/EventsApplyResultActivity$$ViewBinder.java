/*
 * Attaches the six views of the application-result screen to the matching fields of the activity
 * and sends taps on the go button to its onClick. unbind clears the same six fields again, so the
 * two methods must list the same fields.
 */
package com.bradelix.activity.specialevent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class EventsApplyResultActivity$$ViewBinder<T extends EventsApplyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs a required view id with a description that names the target field, and
    // castView then assigns it to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_apply_result, "field 'ivApplyResult'");
    target.ivApplyResult = finder.castView(view, R.id.iv_apply_result, "field 'ivApplyResult'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_pin_money, "field 'tvPinMoney'");
    target.tvPinMoney = finder.castView(view, R.id.tv_pin_money, "field 'tvPinMoney'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'rlBar'");
    target.rlBar = finder.castView(view, R.id.rl_bar, "field 'rlBar'");
    view = finder.findRequiredView(source, R.id.tv_result_explain, "field 'tvResultExplain'");
    target.tvResultExplain = finder.castView(view, R.id.tv_result_explain, "field 'tvResultExplain'");
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = finder.castView(view, R.id.btn_go, "field 'btnGo'");
    // Taps go through ButterKnife's debouncing listener, so rapid repeat taps do not each start
    // MainActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivApplyResult = null;
    target.progressbar = null;
    target.tvPinMoney = null;
    target.rlBar = null;
    target.tvResultExplain = null;
    target.btnGo = null;
  }
}

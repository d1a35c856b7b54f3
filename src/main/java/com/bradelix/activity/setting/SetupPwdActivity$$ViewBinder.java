/*
 * Wires the login-password reset screen's phone label, code input, password input, submit button
 * and customer-service text into the activity. Taps on the last two go through a debounced
 * listener to onEventClick. unbind clears all five fields, so the activity may use them only while
 * bound.
 */
package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class SetupPwdActivity$$ViewBinder<T extends com.bradelix.activity.setting.SetupPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is overwritten by each lookup, so each listener must be set right
    // after the lookup it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, R.id.et_ver_code, "field 'etVerCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onEventClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onEventClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onEventClick'");
    target.tvCallPhone = finder.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onEventClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPhone = null;
    target.etVerCode = null;
    target.etPwd = null;
    target.btnSubmit = null;
    target.tvCallPhone = null;
  }
}

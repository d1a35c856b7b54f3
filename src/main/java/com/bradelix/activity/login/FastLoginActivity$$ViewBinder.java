/*
 * Connects FastLoginActivity to its layout. bind looks up the phone and verification-code views by
 * id and casts them into the activity's fields. It then routes taps on the login button and the
 * call-phone text to onClickEvent. unbind clears the two fields again.
 */
package com.bradelix.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class FastLoginActivity$$ViewBinder<T extends FastLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id breaks at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerification'");
    target.etVerification = finder.castView(view, R.id.et_ver_code, "field 'etVerification'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickEvent'");
    // The debouncing listener drops a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_phone, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerification = null;
  }
}

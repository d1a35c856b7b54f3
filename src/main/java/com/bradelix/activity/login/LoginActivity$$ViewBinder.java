/*
 * Connects LoginActivity to its layout. bind fills the phone, password, head-image and
 * operate-text fields. It also routes taps on four views to loginEvent, which tells them apart by
 * view id. unbind clears the four fields.
 */
package com.bradelix.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_head_lanmao, "field 'ivLanMao'");
    target.ivLanMao = finder.castView(view, R.id.iv_head_lanmao, "field 'ivLanMao'");
    // tv_operate is both a field and a click target, so this one lookup serves both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tvLogin' and method 'loginEvent'");
    target.tvLogin = finder.castView(view, R.id.tv_operate, "field 'tvLogin'");
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending. A
    // double tap therefore does not start two logins or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.loginEvent(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.loginEvent(clicked);
      }
    });
    // Recovery and fast login reuse the same handler; loginEvent chooses the action by id.
    view = finder.findRequiredView(source, R.id.tv_froget_pwd, "method 'loginEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.loginEvent(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fast_login, "method 'loginEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.loginEvent(clicked);
      }
    });
  }

  /**
   * The listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPwd = null;
    target.ivLanMao = null;
    target.tvLogin = null;
  }
}

package com.bradelix.credit.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class XyRegActivity$$ViewBinder<T extends XyRegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gz_account, "field 'tvGzAccount' and method 'onClickEvent'");
    target.tvGzAccount = finder.castView(view, R.id.tv_gz_account, "field 'tvGzAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'onClickEvent'");
    target.btnReg = finder.castView(view, R.id.btn_reg, "field 'btnReg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerification'");
    target.etVerification = finder.castView(view, R.id.et_ver_code, "field 'etVerification'");
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvGzAccount = null;
    target.etPhone = null;
    target.btnReg = null;
    target.etVerification = null;
  }
}

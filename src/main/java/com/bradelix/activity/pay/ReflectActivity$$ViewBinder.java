package com.bradelix.activity.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradelix.R;
import com.bradelix.view.PayBarItemView;

public class ReflectActivity$$ViewBinder<T extends com.bradelix.activity.pay.ReflectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'");
    target.tvCanWithdraw = (TextView) finder.castView(view, R.id.tv_can_withdraw, "field 'tvCanWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_add_bank_card, "field 'tvAddBankCard' and method 'onClickEvent'");
    target.tvAddBankCard = (TextView) finder.castView(view, R.id.tv_add_bank_card, "field 'tvAddBankCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onClickEvent'");
    target.llBankCard = (PayBarItemView) finder.castView(view, R.id.ll_bank_card, "field 'llBankCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickEvent'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etMoney = null;
    target.tvCanWithdraw = null;
    target.tvAddBankCard = null;
    target.llBankCard = null;
  }
}

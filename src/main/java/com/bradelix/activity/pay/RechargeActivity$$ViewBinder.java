package com.bradelix.activity.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.view.PayBarItemView;
import com.bradelix.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_money, "field 'etMoney'"), R.id.et_money, "field 'etMoney'");
    View view = (View) finder.findRequiredView(source, R.id.pay_alipay, "field 'payAlipay' and method 'onPayClick'");
    target.payAlipay = (PayBarItemView) finder.castView(view, R.id.pay_alipay, "field 'payAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
    View view1 = (View) finder.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onPayClick'");
    target.payWechat = (PayBarItemView) finder.castView(view1, R.id.pay_wechat, "field 'payWechat'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etMoney = null;
    target.payAlipay = null;
    target.payWechat = null;
  }
}

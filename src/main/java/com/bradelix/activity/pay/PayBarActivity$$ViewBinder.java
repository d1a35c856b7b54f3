package com.bradelix.activity.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.view.PayBarItemView;
import com.bradelix.R;

public class PayBarActivity$$ViewBinder<T extends PayBarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'"), R.id.tv_order_price, "field 'tvOrderPrice'");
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
    View view2 = (View) finder.findRequiredView(source, R.id.pay_balance, "field 'payBalance' and method 'onPayClick'");
    target.payBalance = (PayBarItemView) finder.castView(view2, R.id.pay_balance, "field 'payBalance'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    target.payAlipay = null;
    target.payWechat = null;
    target.payBalance = null;
  }
}

/*
 * Wires LotteryPayActivity's layout into its fields and click handler. bind looks up each required
 * view by id in the given source, casts it into the matching field, and hooks the WeChat and
 * Alipay pay views to onClickEvent through debouncing listeners. unbind clears the same five
 * fields, so bind must run before the fields are read.
 */
package com.bradelix.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class LotteryPayActivity$$ViewBinder<T extends LotteryPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.tvPayType = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.tvTotalMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'"), R.id.tv_total_money, "field 'tvTotalMoney'");
    View view;
    // One lookup serves both the field and the listener, and the message names both so a missing
    // view reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onClickEvent'");
    target.payWechat = finder.castView(view, R.id.pay_wechat, "field 'payWechat'");
    // DebouncingOnClickListener lets rapid repeated taps reach onClickEvent only once, which keeps
    // a double tap from sending two booking requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_alipay, "field 'payAlipay' and method 'onClickEvent'");
    target.payAlipay = finder.castView(view, R.id.pay_alipay, "field 'payAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.loadingContentLayout = null;
    target.tvPayType = null;
    target.tvTotalMoney = null;
    target.payWechat = null;
    target.payAlipay = null;
  }
}

/*
 * Binds RepaymentActivity's amount label, its two payment option views and its loading frame to
 * their fields, and clears them on unbind. Each payment view is looked up once, stored in its
 * field and given a debouncing click listener.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.view.OrderPayOtherView;

public class RepaymentActivity$$ViewBinder<T extends RepaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvRepaymentAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_repayment_amount, "field 'tvRepaymentAmount'"), R.id.tv_repayment_amount, "field 'tvRepaymentAmount'");
    // Both payment options pass the clicked view to the same onEventClick, which tells them apart
    // by view id.
    View view = (View) finder.findRequiredView(source, R.id.pay_alipay, "field 'payAlipay' and method 'onEventClick'");
    target.payAlipay = (OrderPayOtherView) finder.castView(view, R.id.pay_alipay, "field 'payAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    View view1 = (View) finder.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onEventClick'");
    target.payWechat = (OrderPayOtherView) finder.castView(view1, R.id.pay_wechat, "field 'payWechat'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    target.loadingContentLayout = (LoadFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvRepaymentAmount = null;
    target.payAlipay = null;
    target.payWechat = null;
    target.loadingContentLayout = null;
  }
}

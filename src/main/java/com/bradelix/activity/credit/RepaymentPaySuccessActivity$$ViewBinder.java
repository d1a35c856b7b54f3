/*
 * Binds the repayment success screen's back arrow, its result and explanation labels and its two
 * buttons to fields, and clears all five on unbind. Both buttons share a single onClick on the
 * activity, which tells them apart by view id.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class RepaymentPaySuccessActivity$$ViewBinder<T extends RepaymentPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvPaymentResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payment_result, "field 'tvPaymentResult'"), R.id.tv_payment_result, "field 'tvPaymentResult'");
    target.tvPaymentExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_payment_explain, "field 'tvPaymentExplain'"), R.id.tv_payment_explain, "field 'tvPaymentExplain'");
    // Each button is looked up once, stored in its field and given a debouncing listener that
    // passes the clicked view on.
    View view = (View) finder.findRequiredView(source, R.id.btn_my_credit, "field 'btnMyCredit' and method 'onClick'");
    target.btnMyCredit = (Button) finder.castView(view, R.id.btn_my_credit, "field 'btnMyCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view1 = (View) finder.findRequiredView(source, R.id.btn_go_shop, "field 'btnGoShop' and method 'onClick'");
    target.btnGoShop = (Button) finder.castView(view1, R.id.btn_go_shop, "field 'btnGoShop'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvPaymentResult = null;
    target.tvPaymentExplain = null;
    target.btnMyCredit = null;
    target.btnGoShop = null;
  }
}

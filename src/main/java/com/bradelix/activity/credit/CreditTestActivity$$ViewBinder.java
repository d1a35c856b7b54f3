/*
 * Binds the credit screen's four views from its layout into the activity's fields and routes taps
 * on the test button to the activity's onClick. bind has to run before any of those fields are
 * used, and unbind clears them again.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditTestActivity$$ViewBinder<T extends CreditTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id. The same view is then both
    // stored in the field and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.tvCreditTestExplain = finder.castView(finder.findRequiredView(source, R.id.tv_credit_test_explain, "field 'tvCreditTestExplain'"), R.id.tv_credit_test_explain, "field 'tvCreditTestExplain'");
    target.tvCreditTestTitle = finder.castView(finder.findRequiredView(source, R.id.tv_credit_test_title, "field 'tvCreditTestTitle'"), R.id.tv_credit_test_title, "field 'tvCreditTestTitle'");
  }

  /**
   * Nulling every bound field drops the activity's references to the views, so they can be
   * released once the screen is gone.
   */
  @Override public void unbind(T target) {
    target.btnTest = null;
    target.progressbar = null;
    target.tvCreditTestExplain = null;
    target.tvCreditTestTitle = null;
  }
}

/*
 * Binds the repayment screen's six view fields by resource id and routes clicks on the choose-all
 * box and the repay button to the activity's onClickEvent, passing in the clicked view; unbind
 * nulls the same six fields so the activity keeps no views after teardown.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditBadLoansActivity$$ViewBinder<T extends CreditBadLoansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every field bound here must exist in it.
    view = finder.findRequiredView(source, R.id.refresh_recyclerView, "field 'refreshRecyclerView'");
    target.refreshRecyclerView = finder.castView(view, R.id.refresh_recyclerView, "field 'refreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.cb_choose_all, "field 'cbChooseAll' and method 'onClickEvent'");
    target.cbChooseAll = finder.castView(view, R.id.cb_choose_all, "field 'cbChooseAll'");
    // The debouncing listener collapses rapid repeat taps into one call, so a double tap on either
    // bound control reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The tvBuyPrice field is bound to the tv_lottery_product_name id; the activity writes the
    // prepay total into it.
    view = finder.findRequiredView(source, R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.btn_now_repayment, "field 'btnNowRepayment' and method 'onClickEvent'");
    target.btnNowRepayment = finder.castView(view, R.id.btn_now_repayment, "field 'btnNowRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_repayment_bg, "field 'rlRepaymentBg'");
    target.rlRepaymentBg = finder.castView(view, R.id.rl_repayment_bg, "field 'rlRepaymentBg'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override public void unbind(T target) {
    target.refreshRecyclerView = null;
    target.cbChooseAll = null;
    target.tvBuyPrice = null;
    target.btnNowRepayment = null;
    target.rlRepaymentBg = null;
    target.loadingContentLayout = null;
  }
}

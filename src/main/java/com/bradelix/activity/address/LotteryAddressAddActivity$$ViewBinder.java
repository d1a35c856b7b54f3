/*
 * Fills LotteryAddressAddActivity's loading layout and six text-entry fields with views found by
 * id in the source, casting each to its field's type, and sends clicks on the save button to
 * onClickEvent with the clicked view. unbind nulls the same seven fields so the activity keeps no
 * view references after unbinding.
 */
package com.bradelix.activity.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class LotteryAddressAddActivity$$ViewBinder<T extends com.bradelix.activity.address.LotteryAddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required form of the lookup, so each of these ids must be present in
    // the bound layout.
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    view = finder.findRequiredView(source, R.id.et_prize_name, "field 'etPrizeName'");
    target.etPrizeName = finder.castView(view, R.id.et_prize_name, "field 'etPrizeName'");
    view = finder.findRequiredView(source, R.id.et_prize_phone, "field 'etPrizePhone'");
    target.etPrizePhone = finder.castView(view, R.id.et_prize_phone, "field 'etPrizePhone'");
    view = finder.findRequiredView(source, R.id.et_prize_qq, "field 'etPrizeQq'");
    target.etPrizeQq = finder.castView(view, R.id.et_prize_qq, "field 'etPrizeQq'");
    view = finder.findRequiredView(source, R.id.et_prize_email, "field 'etPrizeEmail'");
    target.etPrizeEmail = finder.castView(view, R.id.et_prize_email, "field 'etPrizeEmail'");
    view = finder.findRequiredView(source, R.id.et_prize_address, "field 'etPrizeAddress'");
    target.etPrizeAddress = finder.castView(view, R.id.et_prize_address, "field 'etPrizeAddress'");
    view = finder.findRequiredView(source, R.id.et_prize_remark, "field 'etPrizeRemark'");
    target.etPrizeRemark = finder.castView(view, R.id.et_prize_remark, "field 'etPrizeRemark'");
    // The save button is looked up only for its listener; no field keeps it, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickEvent'");
    // The debouncing listener drops repeat clicks until the first is handled, and passes the
    // clicked view on so the switch on getId in onClickEvent reaches its btn_save case.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickEvent(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order.
    target.loadingContentLayout = null;
    target.etPrizeName = null;
    target.etPrizePhone = null;
    target.etPrizeQq = null;
    target.etPrizeEmail = null;
    target.etPrizeAddress = null;
    target.etPrizeRemark = null;
  }
}

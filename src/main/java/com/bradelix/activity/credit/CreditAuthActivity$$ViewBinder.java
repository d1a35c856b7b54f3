/*
 * Connects the credit authorization screen's layout to its activity. `bind` looks up seventeen
 * views by id and stores each one in the matching field of the target. Seven of those views also
 * get a click listener that forwards the tapped view to the target's `onClickEvent`. `unbind` sets
 * the same seventeen fields back to null. The target must already have a layout that contains
 * every id, because each lookup is a required one.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditAuthActivity$$ViewBinder<T extends com.bradelix.activity.credit.CreditAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses `findRequiredView`, which throws when the id is missing from `source`; the
   * quoted description names the field and method in that error. `castView` then converts the view
   * to the field's declared type, so changing a field's type in the activity must still match the
   * view in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClickEvent'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    // `DebouncingOnClickListener` ignores further clicks until the current one has been
    // dispatched, so a quick double tap triggers only one call. Every listener in this method
    // forwards to the same `onClickEvent`, which tells the source apart by `view.getId()`.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickEvent'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_referral_code, "field 'etReferralCode'");
    target.etReferralCode = finder.castView(view, R.id.et_referral_code, "field 'etReferralCode'");
    view = finder.findRequiredView(source, R.id.iv_scan_referral, "field 'ivScanReferral' and method 'onClickEvent'");
    target.ivScanReferral = finder.castView(view, R.id.iv_scan_referral, "field 'ivScanReferral'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.iv_arrow_industry, "field 'ivArrowIndustry'");
    target.ivArrowIndustry = finder.castView(view, R.id.iv_arrow_industry, "field 'ivArrowIndustry'");
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onClickEvent'");
    target.rlIndustry = finder.castView(view, R.id.rl_industry, "field 'rlIndustry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_income_level, "field 'tvIncomeLevel'");
    target.tvIncomeLevel = finder.castView(view, R.id.tv_income_level, "field 'tvIncomeLevel'");
    view = finder.findRequiredView(source, R.id.iv_arrow_income_level, "field 'ivArrowIncomeLevel'");
    target.ivArrowIncomeLevel = finder.castView(view, R.id.iv_arrow_income_level, "field 'ivArrowIncomeLevel'");
    view = finder.findRequiredView(source, R.id.rl_income_level, "field 'rlIncomeLevel' and method 'onClickEvent'");
    target.rlIncomeLevel = finder.castView(view, R.id.rl_income_level, "field 'rlIncomeLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'");
    target.etBankNumber = finder.castView(view, R.id.et_bank_number, "field 'etBankNumber'");
    view = finder.findRequiredView(source, R.id.iv_scan_bankCard, "field 'ivScanBankCard' and method 'onClickEvent'");
    target.ivScanBankCard = finder.castView(view, R.id.iv_scan_bankCard, "field 'ivScanBankCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_open_bank, "field 'etOpenBank'");
    target.etOpenBank = finder.castView(view, R.id.et_open_bank, "field 'etOpenBank'");
    // Only the arrow next to the opening-bank field gets a listener; `etOpenBank` itself has none,
    // so the bank picker opens only from the arrow.
    view = finder.findRequiredView(source, R.id.iv_arrow_open_bank, "field 'ivArrowOpenBank' and method 'onClickEvent'");
    target.ivArrowOpenBank = finder.castView(view, R.id.iv_arrow_open_bank, "field 'ivArrowOpenBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that `bind` assigned, so the activity stops holding its views. The
   * click listeners set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvPhone = null;
    target.etIdcard = null;
    target.ivScan = null;
    target.btnSubmit = null;
    target.etReferralCode = null;
    target.ivScanReferral = null;
    target.tvIndustry = null;
    target.ivArrowIndustry = null;
    target.rlIndustry = null;
    target.tvIncomeLevel = null;
    target.ivArrowIncomeLevel = null;
    target.rlIncomeLevel = null;
    target.etBankNumber = null;
    target.ivScanBankCard = null;
    target.etOpenBank = null;
    target.ivArrowOpenBank = null;
  }
}

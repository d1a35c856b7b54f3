package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Binds the layout views to the activity fields. Clicks on the bank, location and OK views go to
 * onClickEvent.
 */
public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id here must exist in
    // activity_add_bank_card.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickEvent'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing listener ignores a second click that arrives before the next frame. A fast
    // double tap on OK runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_open_bank_locate, "field 'tvSelectOpenBankLocate' and method 'onClickEvent'");
    target.tvSelectOpenBankLocate = finder.castView(view, R.id.tv_select_open_bank_locate, "field 'tvSelectOpenBankLocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_acconunt_name, "field 'etAccountName'");
    target.etAccountName = finder.castView(view, R.id.et_acconunt_name, "field 'etAccountName'");
    view = finder.findRequiredView(source, R.id.et_open_bank, "field 'etOpenBank'");
    target.etOpenBank = finder.castView(view, R.id.et_open_bank, "field 'etOpenBank'");
    view = finder.findRequiredView(source, R.id.et_bank_card_number, "field 'etBankCardNumber'");
    target.etBankCardNumber = finder.castView(view, R.id.et_bank_card_number, "field 'etBankCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_select_bank, "field 'tvSelectBank' and method 'onClickEvent'");
    target.tvSelectBank = finder.castView(view, R.id.tv_select_bank, "field 'tvSelectBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnOk = null;
    target.tvSelectOpenBankLocate = null;
    target.etAccountName = null;
    target.etOpenBank = null;
    target.etBankCardNumber = null;
    target.tvSelectBank = null;
  }
}

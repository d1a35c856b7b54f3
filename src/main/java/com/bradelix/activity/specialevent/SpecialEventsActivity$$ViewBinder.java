/*
 * Attaches the application form's views (name, contact, ID card, event code, banner and apply
 * button) to the activity's fields. Apply-button taps go to onClickEvent, and unbind nulls every
 * bound field.
 */
package com.bradelix.activity.specialevent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class SpecialEventsActivity$$ViewBinder<T extends SpecialEventsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    view = finder.findRequiredView(source, R.id.et_event_code, "field 'etEventCode'");
    target.etEventCode = finder.castView(view, R.id.et_event_code, "field 'etEventCode'");
    // The apply button's description names both the field and onClickEvent, because this one
    // lookup serves the field binding and the click binding.
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClickEvent'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // The debouncing listener stops a quick double tap from opening two verification dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
  }

  /**
   * The fields cleared here must match those assigned in bind.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvContact = null;
    target.etIdcard = null;
    target.etEventCode = null;
    target.btnApply = null;
    target.ivBanner = null;
  }
}

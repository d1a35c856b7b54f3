/*
 * Wires the credit application form: ten views from the layout go into the activity's fields, and
 * four of them forward taps to a single handler. The tapped view is passed along so that the
 * handler can switch on its id. unbind clears every field that bind set.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditTestApplyActivity$$ViewBinder<T extends CreditTestApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views that only show or collect data are looked up and cast in one step, with no listener.
    // Each lookup fails at once if the id is missing from the layout.
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.tvContact = finder.castView(finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'"), R.id.tv_contact, "field 'tvContact'");
    target.etIdcard = finder.castView(finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'"), R.id.et_idcard, "field 'etIdcard'");
    // The protocol link, the check button, the school row and the contact row all call
    // onClickEvent(v). Removing a case there would silently drop that view's taps.
    view = finder.findRequiredView(source, R.id.tv_agree_protocol, "field 'tvAgreeProtocol' and method 'onClickEvent'");
    target.tvAgreeProtocol = finder.castView(view, R.id.tv_agree_protocol, "field 'tvAgreeProtocol'");
    // Each listener is debounced, so a rapid second tap on the same view is ignored and does not,
    // for example, open the school picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.cbCheckbox = finder.castView(finder.findRequiredView(source, R.id.cb_checkbox, "field 'cbCheckbox'"), R.id.cb_checkbox, "field 'cbCheckbox'");
    view = finder.findRequiredView(source, R.id.btn_check_amount, "field 'btnCheckAmount' and method 'onClickEvent'");
    target.btnCheckAmount = finder.castView(view, R.id.btn_check_amount, "field 'btnCheckAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tvSchool = finder.castView(finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'"), R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.rl_select_school, "field 'rlSelectSchool' and method 'onClickEvent'");
    target.rlSelectSchool = finder.castView(view, R.id.rl_select_school, "field 'rlSelectSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tvContacter = finder.castView(finder.findRequiredView(source, R.id.tv_contacter, "field 'tvContacter'"), R.id.tv_contacter, "field 'tvContacter'");
    view = finder.findRequiredView(source, R.id.rl_emergency_contacter, "field 'rlEmergencyContacter' and method 'onClickEvent'");
    target.rlEmergencyContacter = finder.castView(view, R.id.rl_emergency_contacter, "field 'rlEmergencyContacter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  /**
   * Every field is reset, so no view outlives the binding through the activity.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvContact = null;
    target.etIdcard = null;
    target.tvAgreeProtocol = null;
    target.cbCheckbox = null;
    target.btnCheckAmount = null;
    target.tvSchool = null;
    target.rlSelectSchool = null;
    target.tvContacter = null;
    target.rlEmergencyContacter = null;
  }
}

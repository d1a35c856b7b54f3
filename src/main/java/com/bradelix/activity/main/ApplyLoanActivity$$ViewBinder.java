/*
 * Binds the ApplyLoanActivity's views and click handlers to its fields after its layout is
 * inflated, then releases them again. bind() walks the view ids one at a time. For each id it
 * looks up the view in source through the Finder, casts it and assigns it to the matching field on
 * the target. Eight of those views also get a click listener, and every listener forwards to the
 * same target.onClickEvent. unbind() clears the same thirty fields, so it only makes sense after
 * bind() has run on that target.
 */
package com.bradelix.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * The generic bound lets this binder serve ApplyLoanActivity or any subclass of it. The binder
 * writes the target's fields directly, so those fields must stay visible from this package.
 */
public class ApplyLoanActivity$$ViewBinder<T extends ApplyLoanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides whether source is an Activity, a View or a Dialog. findRequiredView raises an
   * error naming the description text if an id is absent from the inflated layout, so a renamed or
   * removed layout id fails here at bind time rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners are attached to it right after the
    // matching findRequiredView, before it is reassigned, so each listener lands on the view just
    // found.
    View view;
    view = finder.findRequiredView(source, R.id.et_apply_name, "field 'etApplyName'");
    // castView converts the found View to the field's declared type, such as EditText here. A
    // layout element of a different widget type fails at this point, with the description in the
    // message.
    target.etApplyName = finder.castView(view, R.id.et_apply_name, "field 'etApplyName'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_apply_inSchool, "field 'tvApplyInSchool'");
    target.tvApplyInSchool = finder.castView(view, R.id.tv_apply_inSchool, "field 'tvApplyInSchool'");
    // The description names both the field and onClickEvent because this view is assigned to a
    // field and also wired to a click handler.
    view = finder.findRequiredView(source, R.id.rl_apply_inSchool, "field 'rlApplyInSchool' and method 'onClickEvent'");
    target.rlApplyInSchool = finder.castView(view, R.id.rl_apply_inSchool, "field 'rlApplyInSchool'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession and passes
    // only the first to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All eight click listeners call one method with the clicked view.
        // ApplyLoanActivity.onClickEvent then tells them apart by view.getId().
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_apply_idcard, "field 'etApplyIdcard'");
    target.etApplyIdcard = finder.castView(view, R.id.et_apply_idcard, "field 'etApplyIdcard'");
    view = finder.findRequiredView(source, R.id.tv_apply_loan_purpose, "field 'tvApplyLoanPurpose'");
    target.tvApplyLoanPurpose = finder.castView(view, R.id.tv_apply_loan_purpose, "field 'tvApplyLoanPurpose'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rl_apply_loan_purpose, "field 'rlApplyLoanPurpose' and method 'onClickEvent'");
    target.rlApplyLoanPurpose = finder.castView(view, R.id.rl_apply_loan_purpose, "field 'rlApplyLoanPurpose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // btn_next1 drives the move from the first step to the second, so it needs both a field and a
    // click listener.
    view = finder.findRequiredView(source, R.id.btn_next1, "field 'btnNext1' and method 'onClickEvent'");
    target.btnNext1 = finder.castView(view, R.id.btn_next1, "field 'btnNext1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_step1, "field 'llStep1'");
    target.llStep1 = finder.castView(view, R.id.ll_step1, "field 'llStep1'");
    // The eight radio buttons are bound one by one because the activity fills in each label from a
    // string array and reads the label back when a button is checked.
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb_4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.rb_5, "field 'rb5'");
    target.rb5 = finder.castView(view, R.id.rb_5, "field 'rb5'");
    view = finder.findRequiredView(source, R.id.rb_6, "field 'rb6'");
    target.rb6 = finder.castView(view, R.id.rb_6, "field 'rb6'");
    view = finder.findRequiredView(source, R.id.rb_7, "field 'rb7'");
    target.rb7 = finder.castView(view, R.id.rb_7, "field 'rb7'");
    view = finder.findRequiredView(source, R.id.rb_8, "field 'rb8'");
    target.rb8 = finder.castView(view, R.id.rb_8, "field 'rb8'");
    // The radio group is bound separately from its buttons; the activity registers itself on it as
    // the checked-change listener.
    view = finder.findRequiredView(source, R.id.rg_apply_reason, "field 'rgApplyReason'");
    target.rgApplyReason = finder.castView(view, R.id.rg_apply_reason, "field 'rgApplyReason'");
    view = finder.findRequiredView(source, R.id.btn_next2, "field 'btnNext2' and method 'onClickEvent'");
    target.btnNext2 = finder.castView(view, R.id.btn_next2, "field 'btnNext2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_step2, "field 'llStep2'");
    target.llStep2 = finder.castView(view, R.id.ll_step2, "field 'llStep2'");
    view = finder.findRequiredView(source, R.id.tv_choose_data1, "field 'tvChooseData1'");
    target.tvChooseData1 = finder.castView(view, R.id.tv_choose_data1, "field 'tvChooseData1'");
    // Each tv_check_data view opens a detail dialog, so it gets a listener. The tv_choose_data
    // labels beside them are only given text.
    view = finder.findRequiredView(source, R.id.tv_check_data1, "field 'tvCheckData1' and method 'onClickEvent'");
    target.tvCheckData1 = finder.castView(view, R.id.tv_check_data1, "field 'tvCheckData1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_data2, "field 'tvChooseData2'");
    target.tvChooseData2 = finder.castView(view, R.id.tv_choose_data2, "field 'tvChooseData2'");
    view = finder.findRequiredView(source, R.id.tv_check_data2, "field 'tvCheckData2' and method 'onClickEvent'");
    target.tvCheckData2 = finder.castView(view, R.id.tv_check_data2, "field 'tvCheckData2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_data3, "field 'tvChooseData3'");
    target.tvChooseData3 = finder.castView(view, R.id.tv_choose_data3, "field 'tvChooseData3'");
    view = finder.findRequiredView(source, R.id.tv_check_data3, "field 'tvCheckData3' and method 'onClickEvent'");
    target.tvCheckData3 = finder.castView(view, R.id.tv_check_data3, "field 'tvCheckData3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // btn_know triggers the final submit request, which makes it the last of the eight views that
    // forward clicks.
    view = finder.findRequiredView(source, R.id.btn_know, "field 'btnKnow' and method 'onClickEvent'");
    target.btnKnow = finder.castView(view, R.id.btn_know, "field 'btnKnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_step3, "field 'llStep3'");
    target.llStep3 = finder.castView(view, R.id.ll_step3, "field 'llStep3'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
  }

  /**
   * unbind nulls every field that bind assigned, in the same order, so the activity no longer
   * holds its views. The click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etApplyName = null;
    target.tvContact = null;
    target.tvApplyInSchool = null;
    target.rlApplyInSchool = null;
    target.etApplyIdcard = null;
    target.tvApplyLoanPurpose = null;
    target.ivArrow = null;
    target.rlApplyLoanPurpose = null;
    target.btnNext1 = null;
    target.llStep1 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.rb7 = null;
    target.rb8 = null;
    target.rgApplyReason = null;
    target.btnNext2 = null;
    target.llStep2 = null;
    target.tvChooseData1 = null;
    target.tvCheckData1 = null;
    target.tvChooseData2 = null;
    target.tvCheckData2 = null;
    target.tvChooseData3 = null;
    target.tvCheckData3 = null;
    target.btnKnow = null;
    target.llStep3 = null;
    target.tvEmail = null;
  }
}

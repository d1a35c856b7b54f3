/*
 * Wires the views of StudentLoanActivity's layout into its fields and click handling, following
 * ButterKnife's ViewBinder contract. bind looks up each id in the given source, casts it to the
 * field's type and stores it on the target. For the six clickable ids it also attaches a listener
 * that forwards the click to the target's onEventClick, which tells them apart by view id. unbind
 * clears the same 22 fields so the target stops holding its views. bind has to run before the
 * activity reads any of these fields, since until then they are null.
 */
package com.bradelix.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * The type bound lets the binder write the target's fields directly. This works because those
 * fields are package-visible and this class is in the same package as the activity.
 */
public class StudentLoanActivity$$ViewBinder<T extends StudentLoanActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides where views are looked up, so source can be an activity or a view,
     * depending on the finder passed in. One local view is reused for every lookup, and each
     * listener is attached to it before it is overwritten.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // layout, so a renamed or removed id fails at bind time instead of leaving a null field.
        // castView then checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.et_apply_name, "field 'etApplyName'");
        target.etApplyName = finder.castView(view, R.id.et_apply_name, "field 'etApplyName'");
        view = finder.findRequiredView(source, R.id.et_apply_idcard, "field 'etApplyIdcard'");
        target.etApplyIdcard = finder.castView(view, R.id.et_apply_idcard, "field 'etApplyIdcard'");
        view = finder.findRequiredView(source, R.id.et_apply_explain, "field 'etApplyExplain'");
        target.etApplyExplain = finder.castView(view, R.id.et_apply_explain, "field 'etApplyExplain'");
        view = finder.findRequiredView(source, R.id.tv_apply_loan_purpose, "field 'tvApplyLoanPurpose'");
        target.tvApplyLoanPurpose = finder.castView(view, R.id.tv_apply_loan_purpose, "field 'tvApplyLoanPurpose'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
        // The description names the method as well, because this view is both stored and made
        // clickable, so a missing id is reported against both uses.
        view = finder.findRequiredView(source, R.id.rl_apply_loan_purpose, "field 'rlApplyLoanPurpose' and method 'onEventClick'");
        target.rlApplyLoanPurpose = finder.castView(view, R.id.rl_apply_loan_purpose, "field 'rlApplyLoanPurpose'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap on a row or on the submit button reaches onEventClick once. doClick passes
        // the clicked view on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onEventClick(v);
            }
        });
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
        // The group is bound as well as each of its eight buttons; the activity sets the group's
        // checked-change listener in its own code, not here.
        view = finder.findRequiredView(source, R.id.rg_apply_reason, "field 'rgApplyReason'");
        target.rgApplyReason = finder.castView(view, R.id.rg_apply_reason, "field 'rgApplyReason'");
        view = finder.findRequiredView(source, R.id.tv_choose_data1, "field 'tvChooseData1' and method 'onEventClick'");
        target.tvChooseData1 = finder.castView(view, R.id.tv_choose_data1, "field 'tvChooseData1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_choose_data2, "field 'tvChooseData2' and method 'onEventClick'");
        target.tvChooseData2 = finder.castView(view, R.id.tv_choose_data2, "field 'tvChooseData2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_choose_data3, "field 'tvChooseData3' and method 'onEventClick'");
        target.tvChooseData3 = finder.castView(view, R.id.tv_choose_data3, "field 'tvChooseData3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onEventClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_apply_inSchool, "field 'tvApplyInSchool'");
        target.tvApplyInSchool = finder.castView(view, R.id.tv_apply_inSchool, "field 'tvApplyInSchool'");
        view = finder.findRequiredView(source, R.id.rl_apply_inSchool, "field 'rlApplyInSchool' and method 'onEventClick'");
        target.rlApplyInSchool = finder.castView(view, R.id.rl_apply_inSchool, "field 'rlApplyInSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_apply_phone, "field 'etApplyPhone'");
        target.etApplyPhone = finder.castView(view, R.id.et_apply_phone, "field 'etApplyPhone'");
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity no longer
     * references its view tree.
     */
    @Override public void unbind(T target) {
        target.etApplyName = null;
        target.etApplyIdcard = null;
        target.etApplyExplain = null;
        target.tvApplyLoanPurpose = null;
        target.ivArrow = null;
        target.rlApplyLoanPurpose = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.rb5 = null;
        target.rb6 = null;
        target.rb7 = null;
        target.rb8 = null;
        target.rgApplyReason = null;
        target.tvChooseData1 = null;
        target.tvChooseData2 = null;
        target.tvChooseData3 = null;
        target.btnSubmit = null;
        target.tvApplyInSchool = null;
        target.rlApplyInSchool = null;
        target.etApplyPhone = null;
    }
}

/*
 * Binds the seventeen views of the credit cash-loan form onto its activity's fields and connects
 * seven of them to the activity's single click handler, onClickEvent. bind looks up each view by
 * id, checks its widget type, and stores it in the field. Clickable views also get a debouncing
 * listener right after they are stored. unbind later clears the same fields, so the activity stops
 * holding views from a destroyed layout.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * The target's fields have no access modifier. This binder can assign them only because it sits in
 * the activity's own package.
 */
public class CreditLoanCashActivity$$ViewBinder<T extends com.bradelix.activity.credit.CreditLoanCashActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One View variable is reused for every lookup. Each listener is attached right after its
		// own lookup, before the next lookup overwrites the variable.
		View view;
		// findRequiredView fails with an error that quotes this description when the id is missing
		// from the inflated layout. A removed or renamed layout id therefore breaks binding
		// immediately instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.et_apply_name, "field 'etApplyName'");
		// castView checks the found view against the field's widget type. If the layout uses a
		// different widget, the error names the field from this description.
		target.etApplyName = (EditText) finder.castView(view, R.id.et_apply_name, "field 'etApplyName'");
		view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
		target.tvContact = (TextView) finder.castView(view, R.id.tv_contact, "field 'tvContact'");
		view = finder.findRequiredView(source, R.id.tv_apply_inSchool, "field 'tvApplyInSchool'");
		target.tvApplyInSchool = (TextView) finder.castView(view, R.id.tv_apply_inSchool, "field 'tvApplyInSchool'");
		// The description names both the field and onClickEvent because this view is stored and
		// also receives a click listener.
		view = finder.findRequiredView(source, R.id.rl_apply_inSchool, "field 'rlApplyInSchool' and method 'onClickEvent'");
		target.rlApplyInSchool = (RelativeLayout) finder.castView(view, R.id.rl_apply_inSchool, "field 'rlApplyInSchool'");
		// DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
		// thread, so a fast double tap reaches onClickEvent only once. onClickEvent then picks its
		// action from v.getId().
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
		view = finder.findRequiredView(source, R.id.et_apply_idcard, "field 'etApplyIdcard'");
		target.etApplyIdcard = (EditText) finder.castView(view, R.id.et_apply_idcard, "field 'etApplyIdcard'");
		view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClickEvent'");
		target.ivScan = (ImageView) finder.castView(view, R.id.iv_scan, "field 'ivScan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
		// btnNext1 gets the same forwarding listener. Its enabled state is controlled separately
		// by the checkbox listener set in the activity's initView.
		view = finder.findRequiredView(source, R.id.btn_next1, "field 'btnNext1' and method 'onClickEvent'");
		target.btnNext1 = (Button) finder.castView(view, R.id.btn_next1, "field 'btnNext1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_step1, "field 'llStep1'");
		target.llStep1 = (LinearLayout) finder.castView(view, R.id.ll_step1, "field 'llStep1'");
		view = finder.findRequiredView(source, R.id.tv_contacter, "field 'tvContacter'");
		target.tvContacter = (TextView) finder.castView(view, R.id.tv_contacter, "field 'tvContacter'");
		view = finder.findRequiredView(source, R.id.rl_emergency_contacter, "field 'rlEmergencyContacter' and method 'onClickEvent'");
		target.rlEmergencyContacter = (RelativeLayout) finder.castView(view, R.id.rl_emergency_contacter, "field 'rlEmergencyContacter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
		view = finder.findRequiredView(source, R.id.et_shipping_address, "field 'etShippingAddress'");
		target.etShippingAddress = (EditText) finder.castView(view, R.id.et_shipping_address, "field 'etShippingAddress'");
		view = finder.findRequiredView(source, R.id.tv_entrance_date, "field 'tvEntranceDate'");
		target.tvEntranceDate = (TextView) finder.castView(view, R.id.tv_entrance_date, "field 'tvEntranceDate'");
		view = finder.findRequiredView(source, R.id.rl_entrance_date, "field 'rlEntranceDate' and method 'onClickEvent'");
		target.rlEntranceDate = (RelativeLayout) finder.castView(view, R.id.rl_entrance_date, "field 'rlEntranceDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_length_of_schooling, "field 'tvLengthOfSchooling'");
		target.tvLengthOfSchooling = (TextView) finder.castView(view, R.id.tv_length_of_schooling, "field 'tvLengthOfSchooling'");
		view = finder.findRequiredView(source, R.id.rl_length_of_schooling, "field 'rlLengthOfSchooling' and method 'onClickEvent'");
		target.rlLengthOfSchooling = (RelativeLayout) finder.castView(view, R.id.rl_length_of_schooling, "field 'rlLengthOfSchooling'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
		// cbCheckbox is only stored here. Its check-change listener is attached later, by the
		// activity.
		view = finder.findRequiredView(source, R.id.cb_checkbox, "field 'cbCheckbox'");
		target.cbCheckbox = (CheckBox) finder.castView(view, R.id.cb_checkbox, "field 'cbCheckbox'");
		view = finder.findRequiredView(source, R.id.tv_agree_protocol, "field 'tvAgreeProtocol' and method 'onClickEvent'");
		target.tvAgreeProtocol = (TextView) finder.castView(view, R.id.tv_agree_protocol, "field 'tvAgreeProtocol'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickEvent(v);
			}
		});
	}

	/**
	 * Nulls every field that bind assigned, in the same order. Any field added to bind must also
	 * be cleared here, or the activity keeps a reference to the old view.
	 */
	@Override
	public void unbind(T target) {
		target.etApplyName = null;
		target.tvContact = null;
		target.tvApplyInSchool = null;
		target.rlApplyInSchool = null;
		target.etApplyIdcard = null;
		target.ivScan = null;
		target.btnNext1 = null;
		target.llStep1 = null;
		target.tvContacter = null;
		target.rlEmergencyContacter = null;
		target.etShippingAddress = null;
		target.tvEntranceDate = null;
		target.rlEntranceDate = null;
		target.tvLengthOfSchooling = null;
		target.rlLengthOfSchooling = null;
		target.cbCheckbox = null;
		target.tvAgreeProtocol = null;
	}
}

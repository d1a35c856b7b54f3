/*
 * Connects the credit upload screen's layout to CreditUploadInfoActivity. bind looks up each view
 * by resource id and stores it in the matching package-visible field. It also sends clicks on the
 * eight upload rows and the submit button to the target's onClickEvent. unbind later clears the
 * same nineteen fields. The target's fields are null until bind runs, and its initView
 * dereferences cbFreshman and llIsFreshman, so bind has to run before initView.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * T only needs the nineteen fields and the onClickEvent(View) method used below, so a subclass of
 * CreditUploadInfoActivity can use this binder as well.
 */
public class CreditUploadInfoActivity$$ViewBinder<T extends CreditUploadInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is missing from the inflated layout, and its message names
   * the quoted field and method. A layout change that drops one of these ids therefore fails here
   * at startup, not later as a null pointer.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every clickable view, so the lookup, cast and listener for each id
    // below must stay together in that order.
    View view;
    // The same View found here is cast into the field and then given the listener, so the field
    // and the listener always refer to one view.
    view = (View) finder.findRequiredView(source, R.id.rl_idcard_front, "field 'rlIdcardFront' and method 'onClickEvent'");
    // castView raises an error naming the field when the view found under this id is not a
    // RelativeLayout.
    target.rlIdcardFront = (RelativeLayout) finder.castView(view, R.id.rl_idcard_front, "field 'rlIdcardFront'");
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-thread post, so a quick double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same onClickEvent, which tells the rows apart by view id.
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_idcard_reverse, "field 'rlIdcardReverse' and method 'onClickEvent'");
    target.rlIdcardReverse = (RelativeLayout) finder.castView(view, R.id.rl_idcard_reverse, "field 'rlIdcardReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_idcard_self, "field 'rlIdcardSelf' and method 'onClickEvent'");
    target.rlIdcardSelf = (RelativeLayout) finder.castView(view, R.id.rl_idcard_self, "field 'rlIdcardSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_xxw_crop, "field 'rlXxwCrop' and method 'onClickEvent'");
    target.rlXxwCrop = (RelativeLayout) finder.castView(view, R.id.rl_xxw_crop, "field 'rlXxwCrop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_phone_certification, "field 'rlPhoneCertification' and method 'onClickEvent'");
    target.rlPhoneCertification = (RelativeLayout) finder.castView(view, R.id.rl_phone_certification, "field 'rlPhoneCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_letter_admission, "field 'rlLetterAdmission' and method 'onClickEvent'");
    target.rlLetterAdmission = (RelativeLayout) finder.castView(view, R.id.rl_letter_admission, "field 'rlLetterAdmission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_tuition_invoice, "field 'rlTuitionInvoice' and method 'onClickEvent'");
    target.rlTuitionInvoice = (RelativeLayout) finder.castView(view, R.id.rl_tuition_invoice, "field 'rlTuitionInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_stay_invoice, "field 'rlStayInvoice' and method 'onClickEvent'");
    target.rlStayInvoice = (RelativeLayout) finder.castView(view, R.id.rl_stay_invoice, "field 'rlStayInvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    // The submit button goes through the same debounced path, so a fast double tap sends at most
    // one submit check.
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickEvent'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v
        );
      }
    });
    // The image views, the checkbox and the freshman layout get no listeners, so the lookup result
    // goes straight into castView.
    target.ivIdcardFront = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdcardFront'"), R.id.iv_idcard_front, "field 'ivIdcardFront'");
    target.ivIdcardReverse = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_idcard_reverse, "field 'ivIdcardReverse'"), R.id.iv_idcard_reverse, "field 'ivIdcardReverse'");
    target.ivIdcardSelf = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_idcard_self, "field 'ivIdcardSelf'"), R.id.iv_idcard_self, "field 'ivIdcardSelf'");
    target.ivXxwCrop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_xxw_crop, "field 'ivXxwCrop'"), R.id.iv_xxw_crop, "field 'ivXxwCrop'");
    target.ivPhoneCertification = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_phone_certification, "field 'ivPhoneCertification'"), R.id.iv_phone_certification, "field 'ivPhoneCertification'");
    target.ivLetterAdmission = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_letter_admission, "field 'ivLetterAdmission'"), R.id.iv_letter_admission, "field 'ivLetterAdmission'");
    target.ivTuitionInvoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tuition_invoice, "field 'ivTuitionInvoice'"), R.id.iv_tuition_invoice, "field 'ivTuitionInvoice'");
    target.ivStayInvoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_stay_invoice, "field 'ivStayInvoice'"), R.id.iv_stay_invoice, "field 'ivStayInvoice'");
    // The checkbox's change listener is set by the activity in initView, not by this binder.
    target.cbFreshman = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_freshman, "field 'cbFreshman'"), R.id.cb_freshman, "field 'cbFreshman'");
    target.llIsFreshman = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_is_freshman, "field 'llIsFreshman'"), R.id.ll_is_freshman, "field 'llIsFreshman'");
  }

  /**
   * Nulls every bound field so the activity stops referencing the views. Listeners already set on
   * the views stay attached, and any later use of these fields by the activity gets null.
   */
  @Override
  public void unbind(T target) {
    target.rlIdcardFront = null;
    target.rlIdcardReverse = null;
    target.rlIdcardSelf = null;
    target.rlXxwCrop = null;
    target.rlPhoneCertification = null;
    target.rlLetterAdmission = null;
    target.rlTuitionInvoice = null;
    target.rlStayInvoice = null;
    target.btnSubmit = null;
    target.ivIdcardFront = null;
    target.ivIdcardReverse = null;
    target.ivIdcardSelf = null;
    target.ivXxwCrop = null;
    target.ivPhoneCertification = null;
    target.ivLetterAdmission = null;
    target.ivTuitionInvoice = null;
    target.ivStayInvoice = null;
    target.cbFreshman = null;
    target.llIsFreshman = null;
  }
}

/*
 * Finds the name and ID card inputs and the test button of CreditZhiMaActivity, stores them in its
 * fields, and routes button clicks to onClickEvent(View) through a debouncing listener; unbind
 * clears all three fields, so the activity must not read them afterwards.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditZhiMaActivity$$ViewBinder<T extends CreditZhiMaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    // The message names both the field and the click method, since this one view backs both.
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClickEvent'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etIdcard = null;
    target.btnTest = null;
  }
}

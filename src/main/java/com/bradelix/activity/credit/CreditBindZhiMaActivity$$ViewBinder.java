/*
 * Finds the bind screen's explanation text and two buttons in the inflated layout, stores them in
 * the activity's fields, and routes clicks on both buttons to the activity's onClickEvent(View).
 * unbind clears the same three fields, so the activity must not read them after unbinding.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditBindZhiMaActivity$$ViewBinder<T extends CreditBindZhiMaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout instead of returning null; the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_auth_explain, "field 'tvAuthExplain'");
    target.tvAuthExplain = finder.castView(view, R.id.tv_auth_explain, "field 'tvAuthExplain'");
    view = finder.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'onClickEvent'");
    target.btnAuthorize = finder.castView(view, R.id.btn_authorize, "field 'btnAuthorize'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // cannot start the authorization or the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickEvent'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  /**
   * Each field set in bind is reset to null here, so views are not kept alive through the activity
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvAuthExplain = null;
    target.btnAuthorize = null;
    target.btnOk = null;
  }
}

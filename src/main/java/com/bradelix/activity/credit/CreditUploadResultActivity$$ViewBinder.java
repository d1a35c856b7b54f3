/*
 * Binds CreditUploadResultActivity's message text and its two buttons by id, and sends clicks on
 * both buttons to the activity's onClickEvent. unbind sets the three fields back to null.
 * findRequiredView stops binding with the quoted description if an id is missing from the layout.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditUploadResultActivity$$ViewBinder<T extends CreditUploadResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.btn_know, "field 'btnKnow' and method 'onClickEvent'");
    target.btnKnow = finder.castView(view, R.id.btn_know, "field 'btnKnow'");
    // The debouncing listener ignores a click that arrives before it has re-enabled itself, so a
    // double tap does not run onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fast, "field 'btnFast' and method 'onClickEvent'");
    target.btnFast = finder.castView(view, R.id.btn_fast, "field 'btnFast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvEmail = null;
    target.btnKnow = null;
    target.btnFast = null;
  }
}

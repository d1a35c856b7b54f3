/*
 * Binds CreditXxwActivity's sample image, explanation text, scan and submit buttons and guide link
 * by id. Every view except the explanation text sends its clicks to the activity's onClickEvent,
 * which tells them apart by id. unbind sets all five fields back to null, so the activity must not
 * use them afterwards.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditXxwActivity$$ViewBinder<T extends CreditXxwActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The sample image is clickable too, and onClickEvent opens an example view for it.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickEvent'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // tvExplain gets no listener; the activity only updates its text after a scan.
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClickEvent'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickEvent'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Debouncing ignores a second tap that arrives before it re-enables itself, alongside the
    // activity disabling submit while a request is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onClickEvent'");
    target.tvGuide = finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvExplain = null;
    target.btnScan = null;
    target.btnSubmit = null;
    target.tvGuide = null;
  }
}

package com.bradelix.credit.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * findRequiredView throws, naming the quoted field, if the layout lacks one of these ids.
 */
public class XyRollIdentifyActivity$$ViewBinder<T extends XyRollIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickEvent'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // Debounced, so a quick double tap on btn_next starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_identify_style, "field 'gvIdentifyStyle'");
    target.gvIdentifyStyle = finder.castView(view, R.id.gv_identify_style, "field 'gvIdentifyStyle'");
    view = finder.findRequiredView(source, R.id.ll_content_view, "field 'llContentView'");
    target.llContentView = finder.castView(view, R.id.ll_content_view, "field 'llContentView'");
  }

  /**
   * Drops the bound views, mirroring bind.
   */
  @Override public void unbind(T target) {
    target.btnNext = null;
    target.gvIdentifyStyle = null;
    target.llContentView = null;
  }
}

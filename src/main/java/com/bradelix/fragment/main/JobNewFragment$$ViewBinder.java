/*
 * Connects JobNewFragment to its layout: bind stores the title text, search icon and background
 * image views in their fields, and gives three text views click listeners that pass the tapped
 * view to onClickEvent, which tells them apart by id.
 */
package com.bradelix.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class JobNewFragment$$ViewBinder<T extends com.bradelix.fragment.main.JobNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivOperate'");
    target.ivOperate = finder.<ImageView>castView(view, R.id.iv_search, "field 'ivOperate'");
    view = finder.findRequiredView(source, R.id.iv_cat_bg, "");
    target.ivCatBg = finder.<ImageView>castView(view, R.id.iv_cat_bg, "");
    view = finder.findRequiredView(source, R.id.tv_job_go_qz, "method 'onClickEvent'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, then forwards the view to onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job_go_bradelix, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job_cat, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled; the click listeners stay set on their views.
    target.tvTitle = null;
    target.ivOperate = null;
    target.ivCatBg = null;
  }
}

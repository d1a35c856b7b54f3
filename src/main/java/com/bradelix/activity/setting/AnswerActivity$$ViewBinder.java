package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

/**
 * Binds the list and title views. Both ids must exist in activity_answer.
 */
public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_answer, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_answer, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvTitle = null;
  }
}

/*
 * Connects the help screen's views to the target: the feedback field, the call row, the question
 * grid and the send button. The call row and the send button forward debounced clicks to
 * onEventClick, which branches on the view id. The grid's item clicks pass only the position to
 * OnItemClick. The send button gets a listener but no field, so unbind clears just three fields.
 */
package com.bradelix.activity.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class HelpAcitivity$$ViewBinder<T extends com.bradelix.activity.setting.HelpAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onEventClick'");
    target.rlCall = finder.castView(view, R.id.rl_call, "field 'rlCall'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onEventClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.gv_help_question, "field 'gvQuestion' and method 'OnItemClick'");
    target.gvQuestion = finder.castView(view, R.id.gv_help_question, "field 'gvQuestion'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          target.OnItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_send, "method 'onEventClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onEventClick(clicked);
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.rlCall = null;
    target.gvQuestion = null;
  }
}

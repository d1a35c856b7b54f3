/*
 * Binds the success screen's message text and back-to-login button to the activity. A debounced
 * tap on the button calls the activity's no-argument onEventClick, so the clicked view is not
 * passed on. unbind nulls both fields.
 */
package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class SetupPwdSuccessActivity$$ViewBinder<T extends com.bradelix.activity.setting.SetupPwdSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_back_login, "field 'btnBackLogin' and method 'onEventClick'");
    target.btnBackLogin = finder.castView(view, R.id.btn_back_login, "field 'btnBackLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onEventClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
    target.btnBackLogin = null;
  }
}

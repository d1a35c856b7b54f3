/*
 * Binds the face page's button and three text views by id and routes button clicks to the
 * activity's no-argument onClickEvent; unbind nulls the same four fields.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditBaiduFaceActivity$$ViewBinder<T extends CreditBaiduFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if btn_open is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClickEvent'");
    target.btnOpen = finder.castView(view, R.id.btn_open, "field 'btnOpen'");
    // The debouncing listener collapses rapid repeat taps into one onClickEvent call, so a double
    // tap starts a single permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_face_title, "field 'tvFaceTitle'");
    target.tvFaceTitle = finder.castView(view, R.id.tv_face_title, "field 'tvFaceTitle'");
    view = finder.findRequiredView(source, R.id.tv_face_describe_1, "field 'tvFaceDescribe1'");
    target.tvFaceDescribe1 = finder.castView(view, R.id.tv_face_describe_1, "field 'tvFaceDescribe1'");
    view = finder.findRequiredView(source, R.id.tv_face_describe_2, "field 'tvFaceDescribe2'");
    target.tvFaceDescribe2 = finder.castView(view, R.id.tv_face_describe_2, "field 'tvFaceDescribe2'");
  }

  @Override public void unbind(T target) {
    target.btnOpen = null;
    target.tvFaceTitle = null;
    target.tvFaceDescribe1 = null;
    target.tvFaceDescribe2 = null;
  }
}

/*
 * Attaches the activity's five view fields to the views in its layout and sends clicks on the
 * photo, select and submit views to the activity's single onClickEvent handler. bind must run
 * after the layout is set; unbind only clears the fields.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Generic over subclasses of the activity, so one binder serves the class and anything extending
 * it.
 */
public class CreditUploadImageActivity$$ViewBinder<T extends CreditUploadImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and puts the description
    // string in the error message.
    view = finder.findRequiredView(source, R.id.tv_photo_type, "field 'tvPhotoType'");
    target.tvPhotoType = finder.castView(view, R.id.tv_photo_type, "field 'tvPhotoType'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickEvent'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which tells the views apart by id.
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_select_photo, "field 'btnSelectPhoto' and method 'onClickEvent'");
    target.btnSelectPhoto = finder.castView(view, R.id.btn_select_photo, "field 'btnSelectPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_photo, "field 'btnSubmitPhoto' and method 'onClickEvent'");
    target.btnSubmitPhoto = finder.castView(view, R.id.btn_submit_photo, "field 'btnSubmitPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null lets the activity stop holding the views; the click listeners
    // stay attached to the views themselves.
    target.tvPhotoType = null;
    target.ivPhoto = null;
    target.btnSelectPhoto = null;
    target.btnSubmitPhoto = null;
    target.tvTitle = null;
  }
}

package com.bradelix.credit.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Binds the five photo-screen views. findRequiredView throws, naming the quoted field, if an id is
 * missing from the layout.
 */
public class XyUpdatePhotoActivity$$ViewBinder<T extends XyUpdatePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_photo_type, "field 'tvPhotoType'");
    target.tvPhotoType = finder.castView(view, R.id.tv_photo_type, "field 'tvPhotoType'");
    view = finder.findRequiredView(source, R.id.tv_photo_explain, "field 'tvPhotoExplain'");
    target.tvPhotoExplain = finder.castView(view, R.id.tv_photo_explain, "field 'tvPhotoExplain'");
    view = finder.findRequiredView(source, R.id.btn_select_photo, "field 'btnSelectPhoto' and method 'onClickEvent'");
    target.btnSelectPhoto = finder.castView(view, R.id.btn_select_photo, "field 'btnSelectPhoto'");
    // Both buttons call onClickEvent with the tapped view. Debouncing drops a second tap in the
    // same frame, so the selector opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_photo, "field 'btnSubmitPhoto' and method 'onClickEvent'");
    target.btnSubmitPhoto = finder.castView(view, R.id.btn_submit_photo, "field 'btnSubmitPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
  }

  /**
   * Clears every bound view, mirroring bind.
   */
  @Override public void unbind(T target) {
    target.tvPhotoType = null;
    target.tvPhotoExplain = null;
    target.btnSelectPhoto = null;
    target.btnSubmitPhoto = null;
    target.ivPhoto = null;
  }
}

/*
 * Binds CreditUploadPhotoActivity's seven view fields to the views with matching ids in source,
 * and sends clicks on the select and submit buttons to the activity's onClickEvent, following
 * ButterKnife's ViewBinder contract. bind must run before the activity touches any of these
 * fields. unbind sets all of them back to null so the activity stops holding its views.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditUploadPhotoActivity$$ViewBinder<T extends CreditUploadPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the quoted description when the id is absent from the
    // layout, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.ll_progressBar, "field 'llProgressBar'");
    target.llProgressBar = finder.castView(view, R.id.ll_progressBar, "field 'llProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_photo_type, "field 'tvPhotoType'");
    target.tvPhotoType = finder.castView(view, R.id.tv_photo_type, "field 'tvPhotoType'");
    view = finder.findRequiredView(source, R.id.tv_photo_explain, "field 'tvPhotoExplain'");
    target.tvPhotoExplain = finder.castView(view, R.id.tv_photo_explain, "field 'tvPhotoExplain'");
    view = finder.findRequiredView(source, R.id.btn_select_photo, "field 'btnSelectPhoto' and method 'onClickEvent'");
    target.btnSelectPhoto = finder.castView(view, R.id.btn_select_photo, "field 'btnSelectPhoto'");
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit_photo, "field 'btnSubmitPhoto' and method 'onClickEvent'");
    target.btnSubmitPhoto = finder.castView(view, R.id.btn_submit_photo, "field 'btnSubmitPhoto'");
    // Both buttons share onClickEvent, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.llProgressBar = null;
    target.tvPhotoType = null;
    target.tvPhotoExplain = null;
    target.btnSelectPhoto = null;
    target.btnSubmitPhoto = null;
    target.tvTitle = null;
  }
}

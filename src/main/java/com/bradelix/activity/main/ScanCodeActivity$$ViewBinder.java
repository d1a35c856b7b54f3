/*
 * Binds the scanner view with id zbarview to the activity's mQRCodeView field through the Butter
 * Knife finder; unbind nulls that field again.
 */
package com.bradelix.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.bradelix.R;

public class ScanCodeActivity$$ViewBinder<T extends ScanCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zbarview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zbarview, "field 'mQRCodeView'");
  }

  @Override public void unbind(T target) {
    target.mQRCodeView = null;
  }
}

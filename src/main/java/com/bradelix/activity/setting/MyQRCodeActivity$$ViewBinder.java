package com.bradelix.activity.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bradelix.R;

public class MyQRCodeActivity$$ViewBinder<T extends MyQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivQrcode = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'"), R.id.iv_qrcode, "field 'ivQrcode'");
  }

  @Override public void unbind(T target) {
    target.ivQrcode = null;
  }
}

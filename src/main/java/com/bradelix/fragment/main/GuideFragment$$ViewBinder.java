/*
 * Binds the guide fragment's image and button views from the source view into its fields and sends
 * button clicks to btnGuideEvent through a debouncing listener; unbind nulls both fields so the
 * fragment stops holding the views.
 */
package com.bradelix.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_guide_img, "field 'ivGuideImg'");
    target.ivGuideImg = finder.castView(view, R.id.iv_guide_img, "field 'ivGuideImg'");
    // One lookup serves both the button field and its click listener, so the listener is attached
    // to the same view the field holds.
    view = finder.findRequiredView(source, R.id.btn_guide, "field 'btnGuide' and method 'btnGuideEvent'");
    target.btnGuide = finder.castView(view, R.id.btn_guide, "field 'btnGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnGuideEvent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivGuideImg = null;
    target.btnGuide = null;
  }
}

/*
 * Binds the contract screen's views to their fields on ProductContractActivity and clears them
 * again. bind looks up each required view by id and casts it to its field type, and gives the
 * confirm button's view a debouncing click listener that calls onClickEvent. unbind nulls the same
 * four fields, so the activity must not use them after unbinding.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class ProductContractActivity$$ViewBinder<T extends ProductContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    // One lookup serves both the tvSure field and its click listener, which is why the message
    // names both.
    View view = (View) finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClickEvent'");
    target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent();
      }
    });
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.tvSure = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}

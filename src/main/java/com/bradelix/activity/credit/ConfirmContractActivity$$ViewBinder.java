package com.bradelix.activity.credit;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bradelix.R;

/**
 * findRequiredView throws if the layout has no webView. unbind drops the reference to the view.
 */
public class ConfirmContractActivity$$ViewBinder<T extends ConfirmContractActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}

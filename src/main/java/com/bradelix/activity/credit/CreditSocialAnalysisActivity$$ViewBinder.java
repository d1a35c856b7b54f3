/*
 * Binds the single WebView of CreditSocialAnalysisActivity by id into its package-visible webView
 * field and clears that field again in unbind; a layout without that id makes bind fail.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bradelix.R;

public class CreditSocialAnalysisActivity$$ViewBinder<T extends com.bradelix.activity.credit.CreditSocialAnalysisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }
    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}

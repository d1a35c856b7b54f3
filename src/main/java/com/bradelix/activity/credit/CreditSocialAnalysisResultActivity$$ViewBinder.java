/*
 * Binds the explanation text and the retry button of CreditSocialAnalysisResultActivity into its
 * package-visible fields. Button clicks go through a debouncing listener to the argument-less
 * onClickEvent, so rapid repeat taps are suppressed. unbind only clears the two fields, and the
 * listener stays on the button.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CreditSocialAnalysisResultActivity$$ViewBinder<T extends com.bradelix.activity.credit.CreditSocialAnalysisResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
        target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
        view = finder.findRequiredView(source, R.id.btn_social, "field 'btnSocial' and method 'onClickEvent'");
        target.btnSocial = finder.castView(view, R.id.btn_social, "field 'btnSocial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent();
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.tvExplain = null;
        target.btnSocial = null;
    }
}

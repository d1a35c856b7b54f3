/*
 * Connects CreditTestResultActivity's six annotated view fields to views in its layout. It routes
 * clicks on the retry button and the award text to the activity's onClickEvent through debounced
 * listeners. bind needs the content view to be inflated first, because every lookup is required.
 * unbind clears the six fields, while the listeners stay on the views.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;
import com.bradelix.view.CircleProgressView;

public class CreditTestResultActivity$$ViewBinder<T extends CreditTestResultActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        target.ivCreditResult = (ImageView)finder.castView((View)finder.findRequiredView(obj, R.id.iv_credit_result, "field 'ivCreditResult'"), R.id.iv_credit_result, "field 'ivCreditResult'");
        target.progressbar = (CircleProgressView)finder.castView((View)finder.findRequiredView(obj, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
        View view = (View)finder.findRequiredView(obj, R.id.btn_go_around, "field 'btnGoAround' and method 'onClickEvent'");
        target.btnGoAround = (Button)finder.castView(view, R.id.btn_go_around, "field 'btnGoAround'");
        // The debouncing listener ignores quick repeat taps, so one tap opens only one
        // MainActivity or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onClickEvent(view1);
            }

        });
        view = (View)finder.findRequiredView(obj, R.id.tv_credit_prepare_award, "field 'tvCreditPrepareAward' and method 'onClickEvent'");
        target.tvCreditPrepareAward = (TextView)finder.castView(view, R.id.tv_credit_prepare_award, "field 'tvCreditPrepareAward'");
        // Clicks on the award text reach the same handler, which tells the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onClickEvent(view1);
            }

        });
        // rlBar and tvResultExplain are only bound; initView later changes rlBar's layout params
        // and the explanation's text.
        target.rlBar = (RelativeLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rl_bar, "field 'rlBar'"), R.id.rl_bar, "field 'rlBar'");
        target.tvResultExplain = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_result_explain, "field 'tvResultExplain'"), R.id.tv_result_explain, "field 'tvResultExplain'");
    }

    @Override
    public void unbind(T t)
    {
        t.ivCreditResult = null;
        t.progressbar = null;
        t.btnGoAround = null;
        t.tvCreditPrepareAward = null;
        t.rlBar = null;
        t.tvResultExplain = null;
    }
}

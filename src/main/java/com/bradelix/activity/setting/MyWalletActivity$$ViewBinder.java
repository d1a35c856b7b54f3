/*
 * Binds the wallet screen's views to the fields of a MyWalletActivity and sends clicks on five of
 * them to its onEventClick method. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it. For a clickable view it also attaches a listener that
 * calls back into the target. unbind sets the same fourteen fields back to null, so the activity's
 * fields are only usable between the two calls.
 */
package com.bradelix.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;

/**
 * The type bound T lets the binder assign the package-visible fields of MyWalletActivity, or a
 * subclass of it, directly.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call raises an error that quotes its description string when the id is
     * missing from source. If the layout lacks any of these ids, binding stops there and the
     * fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view reference is used both for the cast and for the listener, so the listener
        // is always on the exact view stored in ivSetting.
        view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onEventClick'");
        target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
        // The debouncing listener passes a click to doClick while dropping rapid repeat clicks.
        // Every wrapper calls the single onEventClick, which tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        // Views whose description names no method get no listener: ivBg and the text views only
        // display values.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.tv_remain_days, "field 'tvRemainDays'");
        target.tvRemainDays = finder.castView(view, R.id.tv_remain_days, "field 'tvRemainDays'");
        view = finder.findRequiredView(source, R.id.tv_late_repayment_amount, "field 'tvLateRepaymentAmount'");
        target.tvLateRepaymentAmount = finder.castView(view, R.id.tv_late_repayment_amount, "field 'tvLateRepaymentAmount'");
        view = finder.findRequiredView(source, R.id.btn_repayment, "field 'btnRepayment' and method 'onEventClick'");
        target.btnRepayment = finder.castView(view, R.id.btn_repayment, "field 'btnRepayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_All_repayment, "field 'llAllRepayment' and method 'onEventClick'");
        target.llAllRepayment = finder.castView(view, R.id.ll_All_repayment, "field 'llAllRepayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_current_repayment, "field 'tvCurrentRepayment'");
        target.tvCurrentRepayment = finder.castView(view, R.id.tv_current_repayment, "field 'tvCurrentRepayment'");
        view = finder.findRequiredView(source, R.id.ll_current_repayment, "field 'llCurrentRepayment' and method 'onEventClick'");
        target.llCurrentRepayment = finder.castView(view, R.id.ll_current_repayment, "field 'llCurrentRepayment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_amount, "field 'tvAllAmount'");
        target.tvAllAmount = finder.castView(view, R.id.tv_all_amount, "field 'tvAllAmount'");
        view = finder.findRequiredView(source, R.id.ll_remain_amount, "field 'llRemainAmount' and method 'onEventClick'");
        target.llRemainAmount = finder.castView(view, R.id.ll_remain_amount, "field 'llRemainAmount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick(v);
            }
        });
        // The activity passes loadingContentLayout to the request helper and to its reload
        // listener, so this field has to be bound before initView starts the first load.
        view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
        target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
        view = finder.findRequiredView(source, R.id.ll_repayment_info, "field 'llRepaymentInfo'");
        target.llRepaymentInfo = finder.castView(view, R.id.ll_repayment_info, "field 'llRepaymentInfo'");
        view = finder.findRequiredView(source, R.id.tv_remain_amount, "field 'tvRemainAmount'");
        target.tvRemainAmount = finder.castView(view, R.id.tv_remain_amount, "field 'tvRemainAmount'");
        view = finder.findRequiredView(source, R.id.tv_all_repayment, "field 'tvAllRepayment'");
        target.tvAllRepayment = finder.castView(view, R.id.tv_all_repayment, "field 'tvAllRepayment'");
    }

    /**
     * The fourteen fields set in bind are cleared in the same order. The click listeners stay
     * attached to the views; only the activity's references are dropped.
     */
    @Override
    public void unbind(T target) {
        target.ivSetting = null;
        target.ivBg = null;
        target.tvRemainDays = null;
        target.tvLateRepaymentAmount = null;
        target.btnRepayment = null;
        target.llAllRepayment = null;
        target.tvCurrentRepayment = null;
        target.llCurrentRepayment = null;
        target.tvAllAmount = null;
        target.llRemainAmount = null;
        target.loadingContentLayout = null;
        target.llRepaymentInfo = null;
        target.tvRemainAmount = null;
        target.tvAllRepayment = null;
    }
}

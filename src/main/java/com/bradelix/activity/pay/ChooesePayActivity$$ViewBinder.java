package com.bradelix.activity.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class ChooesePayActivity$$ViewBinder<T extends com.bradelix.activity.pay.ChooesePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, and the description string names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.bt_shsm, "field 'btShsm' and method 'onClickEvent'");
        target.btShsm = finder.castView(view, R.id.bt_shsm, "field 'btShsm'");
        // DebouncingOnClickListener drops further clicks until a posted re-enable step runs. The
        // flag is shared by all these listeners, so a double tap on confirm cannot call setResult
        // and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_ddzt, "field 'btDdzt' and method 'onClickEvent'");
        target.btDdzt = finder.castView(view, R.id.bt_ddzt, "field 'btDdzt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        // Checkboxes and text labels get fields but no listener. Taps on them reach onClickEvent
        // through the ll_visit and ll_chooese_time rows.
        view = finder.findRequiredView(source, R.id.cb_send_time_visit, "field 'cbVisit'");
        target.cbVisit = finder.castView(view, R.id.cb_send_time_visit, "field 'cbVisit'");
        view = finder.findRequiredView(source, R.id.bt_online, "field 'btOnLine' and method 'onClickEvent'");
        target.btOnLine = finder.castView(view, R.id.bt_online, "field 'btOnLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yuyue_time, "field 'tvChooeseTime'");
        target.tvChooeseTime = finder.castView(view, R.id.tv_yuyue_time, "field 'tvChooeseTime'");
        view = finder.findRequiredView(source, R.id.bt_hdfk, "field 'btHdfk' and method 'onClickEvent'");
        target.btHdfk = finder.castView(view, R.id.bt_hdfk, "field 'btHdfk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_two_right, "field 'tvTwoRight'");
        target.tvTwoRight = finder.castView(view, R.id.tv_two_right, "field 'tvTwoRight'");
        view = finder.findRequiredView(source, R.id.cb_yuyue_time, "field 'cbChooeseTime'");
        target.cbChooeseTime = finder.castView(view, R.id.cb_yuyue_time, "field 'cbChooeseTime'");
        view = finder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit'");
        target.tvVisit = finder.castView(view, R.id.tv_visit, "field 'tvVisit'");
        view = finder.findRequiredView(source, R.id.tv_one_right, "field 'tvOneRight'");
        target.tvOneRight = finder.castView(view, R.id.tv_one_right, "field 'tvOneRight'");
        view = finder.findRequiredView(source, R.id.ll_chooese_time, "field 'llChooeseTime' and method 'onClickEvent'");
        target.llChooeseTime = finder.castView(view, R.id.ll_chooese_time, "field 'llChooeseTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.more_product_view, "field 'moreProductShowView' and method 'onClickEvent'");
        target.moreProductShowView = finder.castView(view, R.id.more_product_view, "field 'moreProductShowView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_visit, "field 'llVisit' and method 'onClickEvent'");
        target.llVisit = finder.castView(view, R.id.ll_visit, "field 'llVisit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        // The confirm button gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_chooesepay_ok, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // Clearing the fields drops the view references; any use of these fields after unbind
        // throws NullPointerException.
        target.btShsm = null;
        target.btDdzt = null;
        target.cbVisit = null;
        target.btOnLine = null;
        target.tvChooeseTime = null;
        target.btHdfk = null;
        target.tvTwoRight = null;
        target.cbChooeseTime = null;
        target.tvVisit = null;
        target.tvOneRight = null;
        target.llChooeseTime = null;
        target.moreProductShowView = null;
        target.llVisit = null;
    }
}

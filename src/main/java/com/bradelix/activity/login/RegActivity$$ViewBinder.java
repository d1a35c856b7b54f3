/*
 * Connects the registration layout to RegActivity: bind looks up four input views by id, casts
 * them into the activity's fields, and sends clicks on the register button, protocol text and
 * phone text to the one onClickEvent handler. unbind clears the fields. Every lookup is required,
 * so bind must run after the layout is set.
 */
package com.bradelix.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * 注册页面视图绑定
 */
public class RegActivity$$ViewBinder<T extends com.bradelix.activity.login.RegActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails, using the quoted description, when the id is missing from the
        // layout; castView then converts the view to the field's declared type.
        target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        target.etVerification = finder.castView(finder.findRequiredView(source, R.id.et_ver_code, "field 'etVerification'"), R.id.et_ver_code, "field 'etVerification'");
        target.etRecommend = finder.castView(finder.findRequiredView(source, R.id.et_recommend, "field 'etRecommend'"), R.id.et_recommend, "field 'etRecommend'");
        target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
        View view;
        // One View variable is reused for all three click targets. Each target gets its own
        // debouncing listener that passes the clicked view, so onClickEvent tells them apart by
        // id.
        view = finder.findRequiredView(source, R.id.btn_reg, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_call_phone, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the listeners set in bind stay attached to their
        // views.
        target.etPhone = null;
        target.etVerification = null;
        target.etRecommend = null;
        target.etPwd = null;
    }

}

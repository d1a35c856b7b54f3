/*
 * Binds SetupNicknameActivity's text field and save button to its layout, and sends save-button
 * clicks, debounced against double taps, to the no-argument onEventClick. unbind sets both fields
 * to null.
 */
package com.bradelix.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class SetupNicknameActivity$$ViewBinder<T extends SetupNicknameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids are required; a missing one stops binding with an error that names the quoted
        // field.
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
        target.etNickname = finder.<EditText>castView(view, R.id.et_nickname, "field 'etNickname'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onEventClick'");
        target.btnSave = finder.<Button>castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEventClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etNickname = null;
        target.btnSave = null;
    }
}

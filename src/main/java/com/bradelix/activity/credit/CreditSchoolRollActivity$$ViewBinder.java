/*
 * Wires the school-roll screen's views into CreditSchoolRollActivity. bind looks up each of the
 * ten views by id and casts it into the matching package-visible field. It also attaches a click
 * listener to the three photo slots and the submit button, and every one of those forwards to the
 * same onClickEvent, which tells them apart by view id. unbind clears those fields again, so the
 * binder is used as a bind-then-unbind pair around the screen's life.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class CreditSchoolRollActivity$$ViewBinder<T extends com.bradelix.activity.credit.CreditSchoolRollActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message if the layout has no
        // view with this id, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.iv_photo_a, "field 'ivPhotoA' and method 'onClickEvent'");
        target.ivPhotoA = finder.castView(view, R.id.iv_photo_a, "field 'ivPhotoA'");
        // DebouncingOnClickListener suppresses rapid repeat taps before passing the tapped view to
        // onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The progress wheel and its container for slot A are bound as fields only and get no
        // listener.
        view = finder.findRequiredView(source, R.id.pb_bar_a, "field 'pbBarA'");
        target.pbBarA = finder.castView(view, R.id.pb_bar_a, "field 'pbBarA'");
        view = finder.findRequiredView(source, R.id.ll_progressBar_a, "field 'llProgressBarA'");
        target.llProgressBarA = finder.castView(view, R.id.ll_progressBar_a, "field 'llProgressBarA'");
        view = finder.findRequiredView(source, R.id.iv_photo_b, "field 'ivPhotoB' and method 'onClickEvent'");
        target.ivPhotoB = finder.castView(view, R.id.iv_photo_b, "field 'ivPhotoB'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pb_bar_b, "field 'pbBarB'");
        target.pbBarB = finder.castView(view, R.id.pb_bar_b, "field 'pbBarB'");
        view = finder.findRequiredView(source, R.id.ll_progressBar_b, "field 'llProgressBarB'");
        target.llProgressBarB = finder.castView(view, R.id.ll_progressBar_b, "field 'llProgressBarB'");
        view = finder.findRequiredView(source, R.id.iv_photo_c, "field 'ivPhotoC' and method 'onClickEvent'");
        target.ivPhotoC = finder.castView(view, R.id.iv_photo_c, "field 'ivPhotoC'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pb_bar_c, "field 'pbBarC'");
        target.pbBarC = finder.castView(view, R.id.pb_bar_c, "field 'pbBarC'");
        view = finder.findRequiredView(source, R.id.ll_progressBar_c, "field 'llProgressBarC'");
        target.llProgressBarC = finder.castView(view, R.id.ll_progressBar_c, "field 'llProgressBarC'");
        // The submit button shares the same handler, and onClickEvent decides what, if anything, a
        // click on it does.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickEvent'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }
    @Override
    public void unbind(T target) {
        target.ivPhotoA = null;
        target.pbBarA = null;
        target.llProgressBarA = null;
        target.ivPhotoB = null;
        target.pbBarB = null;
        target.llProgressBarB = null;
        target.ivPhotoC = null;
        target.pbBarC = null;
        target.llProgressBarC = null;
        target.btnSubmit = null;
    }
}

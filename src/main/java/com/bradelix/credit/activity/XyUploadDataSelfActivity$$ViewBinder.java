package com.bradelix.credit.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Binds each annotated field of the activity to its view. It also routes taps on the listed rows
 * and the submit button to onClickEvent. It is typed on T, so subclasses of the activity bind the
 * same way.
 */
public class XyUploadDataSelfActivity$$ViewBinder<T extends XyUploadDataSelfActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout. The quoted text names
        // the field or method that needed the view, so the error shows which binding failed.
        view = finder.findRequiredView(source, R.id.iv_xxw_crop, "field 'ivXxwCrop'");
        // castView throws if the view is not of the field's type, again naming the field.
        target.ivXxwCrop = finder.castView(view, R.id.iv_xxw_crop, "field 'ivXxwCrop'");
        view = finder.findRequiredView(source, R.id.iv_idcard_reverse, "field 'ivIdcardReverse'");
        target.ivIdcardReverse = finder.castView(view, R.id.iv_idcard_reverse, "field 'ivIdcardReverse'");
        view = finder.findRequiredView(source, R.id.iv_student_reg_info, "field 'ivStudentRegInfo'");
        target.ivStudentRegInfo = finder.castView(view, R.id.iv_student_reg_info, "field 'ivStudentRegInfo'");
        view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'ivIdcardFront'");
        target.ivIdcardFront = finder.castView(view, R.id.iv_idcard_front, "field 'ivIdcardFront'");
        // A view that is both a field and a click target is looked up only once. That same view
        // then gets the listener.
        view = finder.findRequiredView(source, R.id.rl_idcard_reverse, "field 'rlIdcardReverse' and method 'onClickEvent'");
        target.rlIdcardReverse = finder.castView(view, R.id.rl_idcard_reverse, "field 'rlIdcardReverse'");
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a double tap cannot open XyUpdatePhotoActivity twice. Every listener passes
        // the tapped view to onClickEvent, which picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_contacter_info, "field 'rlContacterInfo' and method 'onClickEvent'");
        target.rlContacterInfo = finder.castView(view, R.id.rl_contacter_info, "field 'rlContacterInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        // Image views are bound for display only and get no listener.
        view = finder.findRequiredView(source, R.id.iv_contact_other, "field 'ivContactOther'");
        target.ivContactOther = finder.castView(view, R.id.iv_contact_other, "field 'ivContactOther'");
        view = finder.findRequiredView(source, R.id.iv_contacter_info, "field 'ivContacterInfo'");
        target.ivContacterInfo = finder.castView(view, R.id.iv_contacter_info, "field 'ivContacterInfo'");
        view = finder.findRequiredView(source, R.id.rl_student_base_info, "field 'rlStudentBaseInfo' and method 'onClickEvent'");
        target.rlStudentBaseInfo = finder.castView(view, R.id.rl_student_base_info, "field 'rlStudentBaseInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_student_base_info, "field 'ivStudentBaseInfo'");
        target.ivStudentBaseInfo = finder.castView(view, R.id.iv_student_base_info, "field 'ivStudentBaseInfo'");
        view = finder.findRequiredView(source, R.id.iv_idcard_self, "field 'ivIdcardSelf'");
        target.ivIdcardSelf = finder.castView(view, R.id.iv_idcard_self, "field 'ivIdcardSelf'");
        view = finder.findRequiredView(source, R.id.rl_idcard_self, "field 'rlIdcardSelf' and method 'onClickEvent'");
        target.rlIdcardSelf = finder.castView(view, R.id.rl_idcard_self, "field 'rlIdcardSelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_student_card_cover, "field 'rlStudentCardCover' and method 'onClickEvent'");
        target.rlStudentCardCover = finder.castView(view, R.id.rl_student_card_cover, "field 'rlStudentCardCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_jww_crop, "field 'rlJwwCrop' and method 'onClickEvent'");
        target.rlJwwCrop = finder.castView(view, R.id.rl_jww_crop, "field 'rlJwwCrop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_jww_crop, "field 'ivJwwCrop'");
        target.ivJwwCrop = finder.castView(view, R.id.iv_jww_crop, "field 'ivJwwCrop'");
        view = finder.findRequiredView(source, R.id.rl_xxw_crop, "field 'rlXxwCrop' and method 'onClickEvent'");
        target.rlXxwCrop = finder.castView(view, R.id.rl_xxw_crop, "field 'rlXxwCrop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_student_reg_info, "field 'rlStudentRegInfo' and method 'onClickEvent'");
        target.rlStudentRegInfo = finder.castView(view, R.id.rl_student_reg_info, "field 'rlStudentRegInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_student_card_cover, "field 'ivStudentCardCover'");
        target.ivStudentCardCover = finder.castView(view, R.id.iv_student_card_cover, "field 'ivStudentCardCover'");
        view = finder.findRequiredView(source, R.id.rl_idcard_front, "field 'rlIdcardFront' and method 'onClickEvent'");
        target.rlIdcardFront = finder.castView(view, R.id.rl_idcard_front, "field 'rlIdcardFront'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_contact_other, "field 'rlContactOther' and method 'onClickEvent'");
        target.rlContactOther = finder.castView(view, R.id.rl_contact_other, "field 'rlContactOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        // The submit button has no field. It is looked up only to attach its listener, which is
        // why it is absent from unbind.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClickEvent(p0);
            }
        });
    }

    /**
     * Clears exactly the twenty fields set in bind, so the activity no longer holds those views.
     * The click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.ivXxwCrop = null;
        target.ivIdcardReverse = null;
        target.ivStudentRegInfo = null;
        target.ivIdcardFront = null;
        target.rlIdcardReverse = null;
        target.rlContacterInfo = null;
        target.ivContactOther = null;
        target.ivContacterInfo = null;
        target.rlStudentBaseInfo = null;
        target.ivStudentBaseInfo = null;
        target.ivIdcardSelf = null;
        target.rlIdcardSelf = null;
        target.rlStudentCardCover = null;
        target.rlJwwCrop = null;
        target.ivJwwCrop = null;
        target.rlXxwCrop = null;
        target.rlStudentRegInfo = null;
        target.ivStudentCardCover = null;
        target.rlIdcardFront = null;
        target.rlContactOther = null;
    }
}

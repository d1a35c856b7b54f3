/*
 * Binds each widget field of the cash-advance activity to its view by resource id and routes
 * clicks on thirteen views to the activity's single onClickEvent handler. bind looks up each view
 * with findRequiredView and, for typed fields, passes it through castView before assigning it to
 * the target. The thirteen clickable views are the same ids listed in the activity's @OnClick
 * annotation, and all of them call onClickEvent. unbind then clears the same forty-three fields,
 * in the same order that bind set them.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.CustomGridView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.view.BandCardEditText;
import com.bradelix.view.MySeekBar;

/**
 * T is bounded by the activity so the binder can write its package-private fields directly; this
 * only compiles because the binder lives in the same package and the fields are not private.
 */
public class CreditImprestCashActivity$$ViewBinder<T extends CreditImprestCashActivity>
    implements ButterKnife.ViewBinder<T>
{

    /**
     * source is what the Finder searches, such as the activity's window or a root view; lookups
     * run in field order, so one missing id stops binding partway with earlier fields already set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        // The quoted description names the field and is used only in the error message if the id
        // is absent or the view has the wrong type.
        target.tvBgStep1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bg_step1, "field 'tvBgStep1'"), R.id.tv_bg_step1, "field 'tvBgStep1'");
        target.tvStep2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_step2, "field 'tvStep2'"), R.id.tv_step2, "field 'tvStep2'");
        // Declared as a plain View, so the result of findRequiredView is assigned without a
        // castView type check.
        target.v1ine1 = (View)finder.findRequiredView(source, R.id.v_1ine1, "field 'v1ine1'");
        target.tvBgStep2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bg_step2, "field 'tvBgStep2'"), R.id.tv_bg_step2, "field 'tvBgStep2'");
        target.tvStep3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_step3, "field 'tvStep3'"), R.id.tv_step3, "field 'tvStep3'");
        target.v1ine2 = (View)finder.findRequiredView(source, R.id.v_1ine2, "field 'v1ine2'");
        target.tvBgStep3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bg_step3, "field 'tvBgStep3'"), R.id.tv_bg_step3, "field 'tvBgStep3'");
        target.tvCanCarryAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_can_carry_amount, "field 'tvCanCarryAmount'"), R.id.tv_can_carry_amount, "field 'tvCanCarryAmount'");
        target.tvWantCarryAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_want_carry_amount, "field 'tvWantCarryAmount'"), R.id.tv_want_carry_amount, "field 'tvWantCarryAmount'");
        target.tvStageType = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_stage_type, "field 'tvStageType'"), R.id.tv_stage_type, "field 'tvStageType'");
        target.ivArrowRight = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.icon_arrow_right, "field 'ivArrowRight'"), R.id.icon_arrow_right, "field 'ivArrowRight'");
        target.tvMonthPayment = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'"), R.id.tv_month_payment, "field 'tvMonthPayment'");
        target.tvServiceCharge = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_service_charge, "field 'tvServiceCharge'"), R.id.tv_service_charge, "field 'tvServiceCharge'");
        // A view that is both a field and a click source is looked up once into the shared local,
        // which is then reused for the cast and for the listener.
        View view = (View)finder.findRequiredView(source, R.id.tv_agree_protocol_1, "field 'tvAgreeProtocol1' and method 'onClickEvent'");
        target.tvAgreeProtocol1 = (TextView)finder.castView(view, R.id.tv_agree_protocol_1, "field 'tvAgreeProtocol1'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it from a post to the main thread, so a quick double tap on any of these
        // views reaches onClickEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                // Every listener passes the clicked view through unchanged, because onClickEvent
                // chooses its action by switching on the view id.
                target.onClickEvent(v);
            }

        });
        // The local view variable is overwritten here; the earlier listener keeps its own
        // reference to its view, so reuse does not unhook it.
        view = (View)finder.findRequiredView(source, R.id.btn_apply_1, "field 'btnApply1' and method 'onClickEvent'");
        target.btnApply1 = (Button)finder.castView(view, R.id.btn_apply_1, "field 'btnApply1'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        target.llApplyStep1 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_apply_step_1, "field 'llApplyStep1'"), R.id.ll_apply_step_1, "field 'llApplyStep1'");
        // BandCardEditText is the card-number field; castView fails if the layout puts another
        // widget type under this id.
        target.etBankNumber = (BandCardEditText)finder.castView((View)finder.findRequiredView(source, R.id.et_bank_number, "field 'etBankNumber'"), R.id.et_bank_number, "field 'etBankNumber'");
        target.etOpenBank = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_open_bank, "field 'etOpenBank'"), R.id.et_open_bank, "field 'etOpenBank'");
        view = (View)finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClickEvent'");
        target.ivScan = (ImageView)finder.castView(view, R.id.iv_scan, "field 'ivScan'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onClickEvent'");
        target.ivArrowDown = (ImageView)finder.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        target.llBank = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'"), R.id.ll_bank, "field 'llBank'");
        view = (View)finder.findRequiredView(source, R.id.btn_apply_2, "field 'btnApply2' and method 'onClickEvent'");
        target.btnApply2 = (Button)finder.castView(view, R.id.btn_apply_2, "field 'btnApply2'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        // The three step containers are bound as plain LinearLayouts; the activity switches
        // between them by toggling visibility.
        target.llApplyStep2 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_apply_step_2, "field 'llApplyStep2'"), R.id.ll_apply_step_2, "field 'llApplyStep2'");
        target.tvExplain = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'"), R.id.tv_explain, "field 'tvExplain'");
        view = (View)finder.findRequiredView(source, R.id.btn_i_know, "field 'btnIKnow' and method 'onClickEvent'");
        target.btnIKnow = (Button)finder.castView(view, R.id.btn_i_know, "field 'btnIKnow'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        target.llApplyStep3 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_apply_step_3, "field 'llApplyStep3'"), R.id.ll_apply_step_3, "field 'llApplyStep3'");
        view = (View)finder.findRequiredView(source, R.id.rl_stage_type, "field 'rlStageType' and method 'onClickEvent'");
        target.rlStageType = (RelativeLayout)finder.castView(view, R.id.rl_stage_type, "field 'rlStageType'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        target.tvAttention = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'"), R.id.tv_attention, "field 'tvAttention'");
        // MySeekBar is cast here, so the activity can call decrementProgress and incrementProgress
        // on it without any further cast.
        target.seekBar = (MySeekBar)finder.castView((View)finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'");
        // The loading frame must exist in the layout like every other required view, even though
        // the activity still null-checks it before use.
        target.loadingContentLayout = (LoadFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
        view = (View)finder.findRequiredView(source, R.id.tv_promote, "field 'tvPromote' and method 'onClickEvent'");
        target.tvPromote = (TextView)finder.castView(view, R.id.tv_promote, "field 'tvPromote'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onClickEvent'");
        target.ivReduce = (ImageView)finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClickEvent'");
        target.ivAdd = (ImageView)finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        // The grid of installment choices; the activity sets its adapter and item listener itself,
        // so this line only assigns the reference.
        target.gvStagingMonth = (CustomGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_staging_month, "field 'gvStagingMonth'"), R.id.gv_staging_month, "field 'gvStagingMonth'");
        target.tvEffect = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_effect, "field 'tvEffect'"), R.id.tv_effect, "field 'tvEffect'");
        view = (View)finder.findRequiredView(source, R.id.rl_effect, "field 'rlEffect' and method 'onClickEvent'");
        target.rlEffect = (RelativeLayout)finder.castView(view, R.id.rl_effect, "field 'rlEffect'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        target.tvWarning = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_warning, "field 'tvWarning'"), R.id.tv_warning, "field 'tvWarning'");
        target.tvLoanTitle1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_loan_title_1, "field 'tvLoanTitle1'"), R.id.tv_loan_title_1, "field 'tvLoanTitle1'");
        target.tvLoanTitle2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_loan_title_2, "field 'tvLoanTitle2'"), R.id.tv_loan_title_2, "field 'tvLoanTitle2'");
        target.tvLoanTitle3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_loan_title_3, "field 'tvLoanTitle3'"), R.id.tv_loan_title_3, "field 'tvLoanTitle3'");
        target.tvLoanTitle4 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_loan_title_4, "field 'tvLoanTitle4'"), R.id.tv_loan_title_4, "field 'tvLoanTitle4'");
        target.tvLoanTitle5 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_loan_title_5, "field 'tvLoanTitle5'"), R.id.tv_loan_title_5, "field 'tvLoanTitle5'");
        // Last field assignment; the two listeners below belong to views that have no field on the
        // target.
        target.cbCheckboxProtocol = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_checkbox_protocol, "field 'cbCheckboxProtocol'"), R.id.cb_checkbox_protocol, "field 'cbCheckboxProtocol'");
        ((View)finder.findRequiredView(source, R.id.tv_look_look, "method 'onClickEvent'")).setOnClickListener(new DebouncingOnClickListener()
        {

            // tv_look_look is kept alive only by its own listener registration, since no field
            // refers to it and unbind has nothing to clear for it.
            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
        ((View)finder.findRequiredView(source, R.id.tv_promote_amount, "method 'onClickEvent'")).setOnClickListener(new DebouncingOnClickListener()
        {

            // tv_promote_amount is likewise wired only for clicks, leading the activity to open
            // the credit-increase screen.
            @Override
            public void doClick(View v)
            {
                target.onClickEvent(v);
            }

        });
    }

    /**
     * Clearing the fields lets the activity stop holding references to its views; the click
     * listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target)
    {
        // Each field assigned in bind is nulled here; a field added to bind also needs a matching
        // line here, or it will keep its view after unbind.
        target.tvBgStep1 = null;
        target.tvStep2 = null;
        target.v1ine1 = null;
        target.tvBgStep2 = null;
        target.tvStep3 = null;
        target.v1ine2 = null;
        target.tvBgStep3 = null;
        target.tvCanCarryAmount = null;
        target.tvWantCarryAmount = null;
        target.tvStageType = null;
        target.ivArrowRight = null;
        target.tvMonthPayment = null;
        target.tvServiceCharge = null;
        target.tvAgreeProtocol1 = null;
        target.btnApply1 = null;
        target.llApplyStep1 = null;
        target.etBankNumber = null;
        target.etOpenBank = null;
        target.ivScan = null;
        target.ivArrowDown = null;
        target.llBank = null;
        target.btnApply2 = null;
        target.llApplyStep2 = null;
        target.tvExplain = null;
        target.btnIKnow = null;
        target.llApplyStep3 = null;
        target.rlStageType = null;
        target.tvAttention = null;
        target.seekBar = null;
        target.loadingContentLayout = null;
        target.tvPromote = null;
        target.ivReduce = null;
        target.ivAdd = null;
        target.gvStagingMonth = null;
        target.tvEffect = null;
        target.rlEffect = null;
        target.tvWarning = null;
        target.tvLoanTitle1 = null;
        target.tvLoanTitle2 = null;
        target.tvLoanTitle3 = null;
        target.tvLoanTitle4 = null;
        target.tvLoanTitle5 = null;
        target.cbCheckboxProtocol = null;
    }

}

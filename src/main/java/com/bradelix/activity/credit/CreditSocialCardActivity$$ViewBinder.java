/*
 * Connects CreditSocialCardActivity's annotated view fields to the views in its layout. It also
 * sends clicks on the scan icon, the submit button and the explanation text to the activity's
 * single onClickEvent handler. bind can only run once the activity's content view exists, because
 * every lookup is required. unbind clears the same seven field references, so the activity stops
 * holding the views.
 */
package com.bradelix.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;
import com.bradelix.view.PswEditView;

public class CreditSocialCardActivity$$ViewBinder<T extends CreditSocialCardActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        target.etSocialCard = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_social_card, "field 'etSocialCard'"), R.id.et_social_card, "field 'etSocialCard'");
        // The one looked-up view is used twice: it is cast into the field, and it receives the
        // click listener.
        View view = (View)finder.findRequiredView(obj, R.id.iv_scan, "field 'ivScan' and method 'onClickEvent'");
        target.ivScan = (ImageView)finder.castView(view, R.id.iv_scan, "field 'ivScan'");
        // ButterKnife's debouncing listener ignores rapid repeat clicks, which keeps a double tap
        // from firing the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                // All three listeners forward to the same onClickEvent, which tells the views
                // apart by id.
                target.onClickEvent(view1);
            }

        });
        target.etPassward = (PswEditView)finder.castView((View)finder.findRequiredView(obj, R.id.et_passward, "field 'etPassward'"), R.id.et_passward, "field 'etPassward'");
        target.etSocialCardOpen = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.et_social_card_open, "field 'etSocialCardOpen'"), R.id.et_social_card_open, "field 'etSocialCardOpen'");
        view = (View)finder.findRequiredView(obj, R.id.btn_submit, "field 'btnSubmit' and method 'onClickEvent'");
        target.btnSubmit = (Button)finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onClickEvent(view1);
            }

        });
        view = (View)finder.findRequiredView(obj, R.id.tv_explain, "field 'tvExplain' and method 'onClickEvent'");
        target.tvExplain = (TextView)finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onClickEvent(view1);
            }

        });
        // cbEye is only bound; it gets no listener here.
        target.cbEye = (CheckBox)finder.castView((View)finder.findRequiredView(obj, R.id.cb_eye, "field 'cbEye'"), R.id.cb_eye, "field 'cbEye'");
    }

    @Override
    public void unbind(T t)
    {
        t.etSocialCard = null;
        t.ivScan = null;
        t.etPassward = null;
        t.etSocialCardOpen = null;
        t.btnSubmit = null;
        t.tvExplain = null;
        t.cbEye = null;
    }
}

/*
 * Binds the credit-promotion screen's layout views into the activity's package-visible fields and
 * wires six status rows to its click handler. bind runs once against a view source. It looks up
 * each id with findRequiredView and casts it with castView. The six rows that also need a click
 * handler reuse one local view, so a single lookup serves both the field and the listener. unbind
 * nulls the same fifteen fields that bind set, so the activity must not touch them after
 * unbinding.
 */
package com.bradelix.activity.credit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allen.library.SuperTextView;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, since it only writes
 * fields and calls onClickEvent, both declared on CreditPromoteAmountActivity.
 */
public class CreditPromoteAmountActivity$$ViewBinder<T extends CreditPromoteAmountActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the description string in its message when the id is absent
        // from the layout, and castView does the same when the view has the wrong type, so a
        // layout mismatch shows up at bind time instead of as a later null.
        target.tvCreditAmount = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.tv_credit_amount, "field 'tvCreditAmount'"), R.id.tv_credit_amount,
                "field 'tvCreditAmount'");
        // One local holds each looked-up row while it is both assigned to a field and given a
        // listener, which avoids a second lookup of the same id.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onClickEvent'");
        target.tvAuth = (SuperTextView) finder.castView(view, R.id.tv_auth,
                "field 'tvAuth'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap starts one screen, not two. Every row routes to the same
        // onClickEvent, which branches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = (View) finder
                .findRequiredView(source, R.id.tv_emergency_contacter, "field 'tvEmergencyContacter' and method 'onClickEvent'");
        target.tvEmergencyContacter = (SuperTextView) finder.castView(view, R.id.tv_emergency_contacter,
                "field 'tvEmergencyContacter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_upload_xxw, "field 'tvUploadXxw' and method 'onClickEvent'");
        target.tvUploadXxw = (SuperTextView) finder.castView(view, R.id.tv_upload_xxw,
                "field 'tvUploadXxw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // These views are bound as fields only; their refresh, retry and visibility behaviour is
        // driven by the activity's own code.
        target.refreshLayout = (SwipeRefreshLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"),
                        R.id.refresh_layout, "field 'refreshLayout'");
        target.loadingContentLayout = (LoadFrameLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id
                        .loading_content_layout,
                "field 'loadingContentLayout'");
        target.tvDescribe = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'"),
                        R.id.tv_describe, "field 'tvDescribe'");
        target.llList = (LinearLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.ll_list, "field 'llList'"), R.id.ll_list,
                        "field 'llList'");
        target.ivImage = (ImageView) finder
                .castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image,
                        "field 'ivImage'");
        target.llResult = (LinearLayout) finder
                .castView((View) finder.findRequiredView(source, R.id.ll_result, "field 'llResult'"), R.id.ll_result,
                        "field 'llResult'");
        target.tvCreditAmountTitle = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_credit_amount_title,
                        "field 'tvCreditAmountTitle'"), R.id.tv_credit_amount_title,
                        "field 'tvCreditAmountTitle'");

        // This row follows the same field-plus-listener pattern as the first three; its id must
        // also be handled in onClickEvent's switch, or the tap does nothing.
        view = (View) finder
                .findRequiredView(source, R.id.tv_baidu_face, "field 'tvBaiduFace' and method 'onClickEvent'");
        target.tvBaiduFace = (SuperTextView) finder.castView(view, R.id.tv_baidu_face,
                "field 'tvBaiduFace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = (View) finder
                .findRequiredView(source, R.id.tv_social_analysis, "field 'tvSocialAnalysis' and method 'onClickEvent'");
        target.tvSocialAnalysis = (SuperTextView) finder.castView(view, R.id.tv_social_analysis,
                "field 'tvSocialAnalysis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = (View) finder
                .findRequiredView(source, R.id.tv_consuming_habits, "field 'tvConsumingHabits' and method 'onClickEvent'");
        target.tvConsumingHabits = (SuperTextView) finder.castView(view, R.id.tv_consuming_habits,
                "field 'tvConsumingHabits'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.tvExplain = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'"),
                        R.id.tv_explain, "field 'tvExplain'");
    }

    /**
     * Clears every reference set in bind so the views can be released; the listeners set on the
     * views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tvCreditAmount = null;
        target.tvAuth = null;
        target.tvEmergencyContacter = null;
        target.tvUploadXxw = null;
        target.refreshLayout = null;
        target.loadingContentLayout = null;
        target.tvDescribe = null;
        target.llList = null;
        target.ivImage = null;
        target.llResult = null;
        target.tvCreditAmountTitle = null;
        target.tvBaiduFace = null;
        target.tvSocialAnalysis = null;
        target.tvConsumingHabits = null;
        target.tvExplain = null;
    }
}

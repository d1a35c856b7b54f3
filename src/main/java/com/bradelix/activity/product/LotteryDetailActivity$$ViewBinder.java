/*
 * Binds the lottery detail screen's layout views to the fields of a LotteryDetailActivity and
 * routes five of them to its click handler. In bind, each view is looked up by resource id in the
 * given source, cast to the field's declared type and stored on the target. Views that are also
 * clickable get a debouncing listener that forwards to target.onClickEvent, which then tells the
 * views apart by id. unbind sets every field bound here back to null, so it must only run after
 * bind and once the activity no longer touches its views.
 */
package com.bradelix.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * T is generic, so any subclass of LotteryDetailActivity can use this binder; the target's fields
 * must be reachable from this package for the direct assignments to compile.
 */
public class LotteryDetailActivity$$ViewBinder<T extends LotteryDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each clickable view, because the same instance is needed both for the
        // field and for attaching its listener.
        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // only feeds that error message, naming the field and method that needed the view.
        view = (View) finder.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onClickEvent'");
        // castView casts the found view to the field's type and fails at bind time with the given
        // description if the layout declares a different widget class.
        target.ivOperate = finder.castView(view, R.id.iv_operate, "field 'ivOperate'");
        // DebouncingOnClickListener drops a second click delivered before the main thread's next
        // pass, so a double tap does not call onClickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All clickable views share this one handler; onClickEvent switches on
                // clickedView.getId() to choose the action.
                target.onClickEvent(clickedView);
            }
        });
        // Non-clickable views are found and cast in a single expression because no listener needs
        // the View reference afterwards.
        target.dragLayout = finder.castView((View) finder.findRequiredView(source, R.id.flipLayout, "field 'dragLayout'"), R.id.flipLayout, "field 'dragLayout'");
        target.rlTitleBgView = finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bg, "field 'rlTitleBgView'"), R.id.rl_title_bg, "field 'rlTitleBgView'");
        target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
        target.convenientbanner = finder.castView((View) finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientbanner'"), R.id.convenientbanner, "field 'convenientbanner'");
        target.tvProductName = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_desc, "field 'tvProductDesc'"), R.id.tv_product_desc, "field 'tvProductDesc'");
        // Fields declared as plain View need no castView, because findRequiredView already returns
        // a View.
        target.vLineIntroduction = (android.view.View) finder.findRequiredView(source, R.id.v_line_introduction, "field 'vLineIntroduction'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_introduction, "field 'tvProductIntroduction' and method 'onClickEvent'");
        target.tvProductIntroduction = finder.castView(view, R.id.tv_product_introduction, "field 'tvProductIntroduction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        target.vLineParameter = (android.view.View) finder.findRequiredView(source, R.id.v_line_parameter, "field 'vLineParameter'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_parameter, "field 'tvProductParameter' and method 'onClickEvent'");
        target.tvProductParameter = finder.castView(view, R.id.tv_product_parameter, "field 'tvProductParameter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        target.vLineAftermarket = (android.view.View) finder.findRequiredView(source, R.id.v_line_aftermarket, "field 'vLineAftermarket'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_aftermarket, "field 'tvProductAftermarket' and method 'onClickEvent'");
        target.tvProductAftermarket = finder.castView(view, R.id.tv_product_aftermarket, "field 'tvProductAftermarket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        // The layout id and field name differ here; the activity writes its formatted sale price
        // to tvBuyPrice, so this pairing decides where that text appears.
        target.tvBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_product_name, "field 'tvBuyPrice'"), R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
        target.wvIntroduction = finder.castView((View) finder.findRequiredView(source, R.id.wv_introduction, "field 'wvIntroduction'"), R.id.wv_introduction, "field 'wvIntroduction'");
        target.wvParameter = finder.castView((View) finder.findRequiredView(source, R.id.wv_parameter, "field 'wvParameter'"), R.id.wv_parameter, "field 'wvParameter'");
        target.wvAftermarket = finder.castView((View) finder.findRequiredView(source, R.id.wv_aftermarket, "field 'wvAftermarket'"), R.id.wv_aftermarket, "field 'wvAftermarket'");
        // btn_now_pay is the purchase button; its click reaches onClickEvent, which opens the
        // purchase dialog once product data has loaded.
        view = (View) finder.findRequiredView(source, R.id.btn_now_pay, "field 'btnNowPay' and method 'onClickEvent'");
        target.btnNowPay = finder.castView(view, R.id.btn_now_pay, "field 'btnNowPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        target.pbCount = finder.castView((View) finder.findRequiredView(source, R.id.pb_lottery_count, "field 'pbCount'"), R.id.pb_lottery_count, "field 'pbCount'");
        target.tvLotteryChance = finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_chance, "field 'tvLotteryChance'"), R.id.tv_lottery_chance, "field 'tvLotteryChance'");
        target.tvLotteryTotalChance = finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_total_chance, "field 'tvLotteryTotalChance'"), R.id.tv_lottery_total_chance, "field 'tvLotteryTotalChance'");
        target.tvLuckyNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_lucky_number, "field 'tvLuckyNumber'"), R.id.tv_lucky_number, "field 'tvLuckyNumber'");
        target.lvPersonal = finder.castView((View) finder.findRequiredView(source, R.id.lv_personal, "field 'lvPersonal'"), R.id.lv_personal, "field 'lvPersonal'");
        target.tvRecordTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_record_title, "field 'tvRecordTitle'"), R.id.tv_lottery_record_title, "field 'tvRecordTitle'");
        target.rlLineLottery = (android.view.View) finder.findRequiredView(source, R.id.rl_line_lottery, "field 'rlLineLottery'");
    }

    /**
     * Clears the same 25 fields that bind sets; afterwards any activity code reading them sees
     * null, which is why showLoadError checks loadingContentLayout before use.
     */
    @Override
    public void unbind(T target) {
        target.ivOperate = null;
        target.dragLayout = null;
        target.rlTitleBgView = null;
        target.loadingContentLayout = null;
        target.convenientbanner = null;
        target.tvProductName = null;
        target.tvProductDesc = null;
        target.vLineIntroduction = null;
        target.tvProductIntroduction = null;
        target.vLineParameter = null;
        target.tvProductParameter = null;
        target.vLineAftermarket = null;
        target.tvProductAftermarket = null;
        target.tvBuyPrice = null;
        target.wvIntroduction = null;
        target.wvParameter = null;
        target.wvAftermarket = null;
        target.btnNowPay = null;
        target.pbCount = null;
        target.tvLotteryChance = null;
        target.tvLotteryTotalChance = null;
        target.tvLuckyNumber = null;
        target.lvPersonal = null;
        target.tvRecordTitle = null;
        target.rlLineLottery = null;
    }
}

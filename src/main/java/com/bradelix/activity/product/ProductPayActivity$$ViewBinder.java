/*
 * Binds each view field of a ProductPayActivity and wires click forwarding, as a ButterKnife
 * ViewBinder. bind looks up every id through the Finder, casts it to the field's type and stores
 * it on the target. Six of the views also get a debouncing click listener that calls onClickEvent,
 * where the activity switches on the view id. unbind clears the same fields afterwards.
 */
package com.bradelix.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * The type bound T extends ProductPayActivity, so subclasses of the activity reuse this binder and
 * keep the same field names and ids.
 */
public class ProductPayActivity$$ViewBinder<T extends ProductPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is missing from the
        // source, and the quoted description becomes part of that error. castView then casts to
        // the field's declared type, so a layout view of the wrong class fails here and not later.
        target.loadingContentLayout = finder.castView((View) finder.findRequiredView(
                source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");

        target.tvTotalMoney = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_total_money, "field 'tvTotalMoney'"), R.id.tv_total_money, "field 'tvTotalMoney'");

        // A clickable view is looked up once and the result is used for both the field and the
        // listener; its description names both so a missing id reports both uses.
        View view = (View) finder.findRequiredView(source, R.id.pay_my_credit, "field 'payMyCredit' and method 'onClickEvent'");
        target.payMyCredit = finder.castView(view, R.id.pay_my_credit, "field 'payMyCredit'");
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been handled, so a quick double tap on a pay option starts only one payment. It hands
        // the clicked view to onClickEvent, which tells the options apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        // The local view is reassigned for each clickable id, and each listener is created after
        // its own lookup, so each listener sits on the view it was made for.
        view = (View) finder.findRequiredView(source, R.id.pay_my_balance, "field 'payMyBalance' and method 'onClickEvent'");
        target.payMyBalance = finder.castView(view, R.id.pay_my_balance, "field 'payMyBalance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.pay_wechat, "field 'payWechat' and method 'onClickEvent'");
        target.payWechat = finder.castView(view, R.id.pay_wechat, "field 'payWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.pay_alipay, "field 'payAlipay' and method 'onClickEvent'");
        target.payAlipay = finder.castView(view, R.id.pay_alipay, "field 'payAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        target.tvFavorable = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_favorable, "field 'tvFavorable'"), R.id.tv_favorable, "field 'tvFavorable'");

        target.tvCouponNum = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_coupon_num, "field 'tvCouponNum'"), R.id.tv_coupon_num, "field 'tvCouponNum'");

        target.tvCouponSelected = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_coupon_selected, "field 'tvCouponSelected'"), R.id.tv_coupon_selected, "field 'tvCouponSelected'");

        target.ivDown = finder.castView((View) finder.findRequiredView(
                source, R.id.iv_down, "field 'ivDown'"), R.id.iv_down, "field 'ivDown'");

        // The coupon header row is clickable; onClickEvent toggles the coupon list open and closed
        // from here.
        view = (View) finder.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onClickEvent'");
        target.rlFavorable = finder.castView(view, R.id.rl_favorable, "field 'rlFavorable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        target.lvCoupon = finder.castView((View) finder.findRequiredView(
                source, R.id.lv_coupon, "field 'lvCoupon'"), R.id.lv_coupon, "field 'lvCoupon'");

        target.ellChooseCoupon = finder.castView((View) finder.findRequiredView(
                source, R.id.ell_choose_coupon, "field 'ellChooseCoupon'"), R.id.ell_choose_coupon, "field 'ellChooseCoupon'");

        target.tvCreditPayment = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_credit_payment, "field 'tvCreditPayment'"), R.id.tv_credit_payment, "field 'tvCreditPayment'");

        // The credit pay button gets the same forwarding listener, but onClickEvent has no case
        // for its id, so its clicks have no effect.
        view = (View) finder.findRequiredView(source, R.id.btn_credit_pay, "field 'btnCreditPay' and method 'onClickEvent'");
        target.btnCreditPay = finder.castView(view, R.id.btn_credit_pay, "field 'btnCreditPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

        target.ellCredit = finder.castView((View) finder.findRequiredView(
                source, R.id.ell_credit, "field 'ellCredit'"), R.id.ell_credit, "field 'ellCredit'");

        target.tvFirstPayMoney = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_firstPay_Money, "field 'tvFirstPayMoney'"), R.id.tv_firstPay_Money, "field 'tvFirstPayMoney'");

        target.tvStageMoney = finder.castView((View) finder.findRequiredView(
                source, R.id.tv_stage_money, "field 'tvStageMoney'"), R.id.tv_stage_money, "field 'tvStageMoney'");

        // Lookups do not depend on each other, but any missing id aborts bind at that point and
        // leaves the fields above it already set.
        target.llCreditPay = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_credit_pay, "field 'llCreditPay'"), R.id.ll_credit_pay, "field 'llCreditPay'");
    }

    /**
     * Nulls the same 19 fields that bind assigned, so the activity stops holding those views;
     * click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.loadingContentLayout = null;

        target.tvTotalMoney = null;
        target.payMyCredit = null;
        target.payMyBalance = null;

        target.payWechat = null;
        target.payAlipay = null;

        target.tvFavorable = null;
        target.tvCouponNum = null;
        target.tvCouponSelected = null;
        target.ivDown = null;
        target.rlFavorable = null;
        target.lvCoupon = null;
        target.ellChooseCoupon = null;

        target.tvCreditPayment = null;
        target.btnCreditPay = null;

        target.ellCredit = null;
        target.tvFirstPayMoney = null;
        target.tvStageMoney = null;
        target.llCreditPay = null;
    }
}

/*
 * Connects VerifyOrderInfoActivity's view fields to the inflated layout and wires its payment
 * button. bind walks a fixed list of twenty resource ids, looks each view up in source through the
 * Finder, casts it to the field's declared type and stores it on the target. unbind later clears
 * those same twenty fields. The activity reads these fields when it handles responses and clicks,
 * and its loading-state helpers guard against the cleared state.
 */
package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class VerifyOrderInfoActivity$$ViewBinder<T extends VerifyOrderInfoActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes bind throw.
   * The quoted description, for example "field 'ivProductImg'", names the member that could not be
   * bound. castView likewise fails when the view's class does not match the field's type. One
   * local view is reused for every step, so each cast must follow its own lookup before view is
   * reassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_lottery_product_img, "field 'ivProductImg'");
    target.ivProductImg = finder.castView(view, R.id.iv_lottery_product_img, "field 'ivProductImg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_attr, "field 'tvProductAttr'");
    target.tvProductAttr = finder.castView(view, R.id.tv_product_attr, "field 'tvProductAttr'");
    view = finder.findRequiredView(source, R.id.tv_selected_product_price, "field 'tvSelectedProductPrice'");
    target.tvSelectedProductPrice = finder.castView(view, R.id.tv_selected_product_price, "field 'tvSelectedProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_selected_product_count, "field 'tvSelectedProductCount'");
    target.tvSelectedProductCount = finder.castView(view, R.id.tv_selected_product_count, "field 'tvSelectedProductCount'");
    view = finder.findRequiredView(source, R.id.tv_sf_money, "field 'tvSfMoney'");
    target.tvSfMoney = finder.castView(view, R.id.tv_sf_money, "field 'tvSfMoney'");
    view = finder.findRequiredView(source, R.id.tv_yg_money, "field 'tvYgMoney'");
    target.tvYgMoney = finder.castView(view, R.id.tv_yg_money, "field 'tvYgMoney'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_credit_remain_amount, "field 'tvCreditRemainAmount'");
    target.tvCreditRemainAmount = finder.castView(view, R.id.tv_credit_remain_amount, "field 'tvCreditRemainAmount'");
    // The description names both the field and the click method because this one view serves two
    // bindings. It is looked up once, and both uses share that result.
    view = finder.findRequiredView(source, R.id.btn_go_payment, "field 'btnGoPayment' and method 'onClickEvent'");
    target.btnGoPayment = finder.castView(view, R.id.btn_go_payment, "field 'btnGoPayment'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. A quick double tap on the payment button therefore calls onClickEvent once rather
    // than opening two payment screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_btn_bg, "field 'llBtnBg'");
    target.llBtnBg = finder.castView(view, R.id.ll_btn_bg, "field 'llBtnBg'");
    view = finder.findRequiredView(source, R.id.tv_receipt_name, "field 'tvReceiptName'");
    target.tvReceiptName = finder.castView(view, R.id.tv_receipt_name, "field 'tvReceiptName'");
    view = finder.findRequiredView(source, R.id.tv_receipt_phone, "field 'tvReceiptPhone'");
    target.tvReceiptPhone = finder.castView(view, R.id.tv_receipt_phone, "field 'tvReceiptPhone'");
    view = finder.findRequiredView(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    target.tvReceiptAddress = finder.castView(view, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    view = finder.findRequiredView(source, R.id.rl_address_bg, "field 'rlAddressBg'");
    target.rlAddressBg = finder.castView(view, R.id.rl_address_bg, "field 'rlAddressBg'");
    view = finder.findRequiredView(source, R.id.tv_pay_explain, "field 'tvPayExplain'");
    target.tvPayExplain = finder.castView(view, R.id.tv_pay_explain, "field 'tvPayExplain'");
    view = finder.findRequiredView(source, R.id.rl_buyer_remark_bg, "field 'rlBuyerRemarkBg'");
    target.rlBuyerRemarkBg = finder.castView(view, R.id.rl_buyer_remark_bg, "field 'rlBuyerRemarkBg'");
    view = finder.findRequiredView(source, R.id.tv_buyer_remark, "field 'tvBuyerRemark'");
    target.tvBuyerRemark = finder.castView(view, R.id.tv_buyer_remark, "field 'tvBuyerRemark'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity no longer holds its
   * views. The click listener set on the payment view is not removed here. After this runs,
   * loadingContentLayout is null, which the activity's show...State helpers check for.
   */
  @Override public void unbind(T target) {
    target.ivProductImg = null;
    target.tvProductName = null;
    target.tvProductAttr = null;
    target.tvSelectedProductPrice = null;
    target.tvSelectedProductCount = null;
    target.tvSfMoney = null;
    target.tvYgMoney = null;
    target.loadingContentLayout = null;
    target.tvOrderStatus = null;
    target.tvOrderCode = null;
    target.tvCreditRemainAmount = null;
    target.btnGoPayment = null;
    target.llBtnBg = null;
    target.tvReceiptName = null;
    target.tvReceiptPhone = null;
    target.tvReceiptAddress = null;
    target.rlAddressBg = null;
    target.tvPayExplain = null;
    target.rlBuyerRemarkBg = null;
    target.tvBuyerRemark = null;
  }
}

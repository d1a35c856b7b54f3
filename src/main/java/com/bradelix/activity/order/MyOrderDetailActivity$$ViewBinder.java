/*
 * Binds the order detail screen's view fields to views found by resource id in the given source,
 * and attaches click listeners that forward taps to the activity's onClickEvent. bind looks up
 * each required view through the finder, casts it to the field's declared type and stores it on
 * the target. For four ids it also installs a debouncing click listener. The description string
 * passed with each lookup names the field or method, so a missing or mistyped view fails with an
 * error that identifies it. unbind clears the same fields once the views are no longer needed.
 */
package com.bradelix.activity.order;

import android.view.View;

import com.bradelix.R;

public class MyOrderDetailActivity$$ViewBinder<T extends com.bradelix.activity.order.MyOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just above it.
    View view;
    // findRequiredView does not return null. If the id is absent from the source, binding stops
    // with an error carrying this description, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    // castView converts the found view to the field's type. A type mismatch between the layout and
    // the field fails here, using the same description.
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_prompt, "field 'tvStatusPrompt'");
    target.tvStatusPrompt = finder.castView(view, R.id.tv_status_prompt, "field 'tvStatusPrompt'");
    view = finder.findRequiredView(source, R.id.tv_order_process, "field 'tvOrderProcess'");
    target.tvOrderProcess = finder.castView(view, R.id.tv_order_process, "field 'tvOrderProcess'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    // The description names both a field and a method because this view is stored on the target
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.ll_order_process, "field 'll_order_process' and method 'onClickEvent'");
    target.ll_order_process = finder.castView(view, R.id.ll_order_process, "field 'll_order_process'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onClickEvent once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // Every listener passes the clicked view through unchanged, because onClickEvent chooses
        // its action by switching on the view's id.
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delivery, "field 'iv_delivery'");
    target.iv_delivery = finder.castView(view, R.id.iv_delivery, "field 'iv_delivery'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    view = finder.findRequiredView(source, R.id.rl_delivery_bg, "field 'rlDeliveryBg'");
    target.rlDeliveryBg = finder.castView(view, R.id.rl_delivery_bg, "field 'rlDeliveryBg'");
    view = finder.findRequiredView(source, R.id.llay_btn_bg, "field 'btnBgView'");
    target.btnBgView = finder.castView(view, R.id.llay_btn_bg, "field 'btnBgView'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClickEvent'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_payment, "field 'btnGoPayment' and method 'onClickEvent'");
    target.btnGoPayment = finder.castView(view, R.id.btn_go_payment, "field 'btnGoPayment'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClickEvent(v);
      }
    });
    // The field receives whatever view carries this id, even though the id and field names differ.
    view = finder.findRequiredView(source, R.id.iv_lottery_product_img, "field 'ivSelectedProductImg'");
    target.ivSelectedProductImg = finder.castView(view, R.id.iv_lottery_product_img, "field 'ivSelectedProductImg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvSelectedProductName'");
    target.tvSelectedProductName = finder.castView(view, R.id.tv_product_name, "field 'tvSelectedProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_attr, "field 'tvSelectedProductAttr'");
    target.tvSelectedProductAttr = finder.castView(view, R.id.tv_product_attr, "field 'tvSelectedProductAttr'");
    view = finder.findRequiredView(source, R.id.tv_selected_product_price, "field 'tvSelectedProductPrice'");
    target.tvSelectedProductPrice = finder.castView(view, R.id.tv_selected_product_price, "field 'tvSelectedProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_selected_product_count, "field 'tvSelectedProductCount'");
    target.tvSelectedProductCount = finder.castView(view, R.id.tv_selected_product_count, "field 'tvSelectedProductCount'");
    view = finder.findRequiredView(source, R.id.tv_sf_money, "field 'tvSfMoney'");
    target.tvSfMoney = finder.castView(view, R.id.tv_sf_money, "field 'tvSfMoney'");
    view = finder.findRequiredView(source, R.id.tv_yg_money, "field 'tvYgMoney'");
    target.tvYgMoney = finder.castView(view, R.id.tv_yg_money, "field 'tvYgMoney'");
    view = finder.findRequiredView(source, R.id.tv_receipt_name, "field 'tvReceiptName'");
    target.tvReceiptName = finder.castView(view, R.id.tv_receipt_name, "field 'tvReceiptName'");
    view = finder.findRequiredView(source, R.id.tv_receipt_phone, "field 'tvReceiptPhone'");
    target.tvReceiptPhone = finder.castView(view, R.id.tv_receipt_phone, "field 'tvReceiptPhone'");
    view = finder.findRequiredView(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    target.tvReceiptAddress = finder.castView(view, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    view = finder.findRequiredView(source, R.id.rl_buyer_remark_bg, "field 'rlBuyerRemarkBg'");
    target.rlBuyerRemarkBg = finder.castView(view, R.id.rl_buyer_remark_bg, "field 'rlBuyerRemarkBg'");
    view = finder.findRequiredView(source, R.id.tv_buyer_remark, "field 'tvBuyerRemark'");
    target.tvBuyerRemark = finder.castView(view, R.id.tv_buyer_remark, "field 'tvBuyerRemark'");
    // This id gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_delivery_phone, "method 'onClickEvent'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClickEvent(v);
      }
    });
  }

  /**
   * Nulls every field assigned in bind, in the same order. Listeners stay attached to the views
   * themselves, and the target must not read these fields after this runs.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvStatusPrompt = null;
    target.tvOrderProcess = null;
    target.tvOrderCreateTime = null;
    target.ll_order_process = null;
    target.iv_delivery = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.rlDeliveryBg = null;
    target.btnBgView = null;
    target.loadingContentLayout = null;
    target.btnCancelOrder = null;
    target.btnGoPayment = null;
    target.ivSelectedProductImg = null;
    target.tvSelectedProductName = null;
    target.tvSelectedProductAttr = null;
    target.tvSelectedProductPrice = null;
    target.tvSelectedProductCount = null;
    target.tvSfMoney = null;
    target.tvYgMoney = null;
    target.tvReceiptName = null;
    target.tvReceiptPhone = null;
    target.tvReceiptAddress = null;
    target.rlBuyerRemarkBg = null;
    target.tvBuyerRemark = null;
  }
}

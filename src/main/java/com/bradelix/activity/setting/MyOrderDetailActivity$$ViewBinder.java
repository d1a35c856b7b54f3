package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Binds every annotated view of MyOrderDetailActivity and routes its clicks to onClickEvent.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the layout lacks the id. The quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lvProduct'");
    // castView checks the found view against the field's declared type before assigning it.
    target.lvProduct = finder.castView(view, R.id.lv_product, "field 'lvProduct'");
    view = finder.findRequiredView(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'");
    target.tvYouhuiMoney = finder.castView(view, R.id.tv_youhui_money, "field 'tvYouhuiMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_process, "field 'tvOrderProcess'");
    target.tvOrderProcess = finder.castView(view, R.id.tv_order_process, "field 'tvOrderProcess'");
    view = finder.findRequiredView(source, R.id.tv_order_numbers, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_numbers, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_order_fare, "field 'tvOrderFare'");
    target.tvOrderFare = finder.castView(view, R.id.tv_order_fare, "field 'tvOrderFare'");
    view = finder.findRequiredView(source, R.id.tv_coupon_amount_dikou, "field 'tvCouponAmountDikou'");
    target.tvCouponAmountDikou = finder.castView(view, R.id.tv_coupon_amount_dikou, "field 'tvCouponAmountDikou'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_status_prompt, "field 'tvStatusPrompt'");
    target.tvStatusPrompt = finder.castView(view, R.id.tv_status_prompt, "field 'tvStatusPrompt'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_product_total_amount, "field 'tvProductTotalMoney'");
    target.tvProductTotalMoney = finder.castView(view, R.id.tv_product_total_amount, "field 'tvProductTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    target.tvDeliveryName = finder.castView(view, R.id.tv_delivery_name, "field 'tvDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    // Both the field and the click handler need this view, so it is looked up once for both.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClickEvent'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap posts
    // only one cancel or pay action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llay_btn_bg, "field 'btnBgView'");
    target.btnBgView = finder.castView(view, R.id.llay_btn_bg, "field 'btnBgView'");
    view = finder.findRequiredView(source, R.id.btn_go_payment, "field 'btnGoPayment' and method 'onClickEvent'");
    target.btnGoPayment = finder.castView(view, R.id.btn_go_payment, "field 'btnGoPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.rl_delivery_bg, "field 'rlDeliveryBg'");
    target.rlDeliveryBg = finder.castView(view, R.id.rl_delivery_bg, "field 'rlDeliveryBg'");
    view = finder.findRequiredView(source, R.id.tv_ship_time, "field 'tvShipTime'");
    target.tvShipTime = finder.castView(view, R.id.tv_ship_time, "field 'tvShipTime'");
    view = finder.findRequiredView(source, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    target.tvDeliveryPhone = finder.castView(view, R.id.tv_delivery_phone, "field 'tvDeliveryPhone'");
    view = finder.findRequiredView(source, R.id.tv_dikou_money, "field 'tvDikouMoney'");
    target.tvDikouMoney = finder.castView(view, R.id.tv_dikou_money, "field 'tvDikouMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_total_amount, "field 'tvTotalPayMoney'");
    target.tvTotalPayMoney = finder.castView(view, R.id.tv_order_total_amount, "field 'tvTotalPayMoney'");
    // These two views only get a click handler and are not stored on the activity.
    view = finder.findRequiredView(source, R.id.ll_order_process, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delivery_phone, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears every bound view field. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lvProduct = null;
    target.tvYouhuiMoney = null;
    target.tvOrderProcess = null;
    target.tvOrderNumber = null;
    target.tvPayWay = null;
    target.tvPayTime = null;
    target.tvOrderFare = null;
    target.tvCouponAmountDikou = null;
    target.loadingView = null;
    target.tvOrderCount = null;
    target.tvOrderCreateTime = null;
    target.tvStatusPrompt = null;
    target.tvRemark = null;
    target.tvOrderStatus = null;
    target.tvProductTotalMoney = null;
    target.tvDeliveryName = null;
    target.tvCreateTime = null;
    target.btnCancelOrder = null;
    target.btnBgView = null;
    target.btnGoPayment = null;
    target.contentView = null;
    target.rlDeliveryBg = null;
    target.tvShipTime = null;
    target.tvDeliveryPhone = null;
    target.tvDikouMoney = null;
    target.tvTotalPayMoney = null;
  }
}

/*
 * Binds the confirm-order screen's views into the activity's fields and wires their listeners,
 * then clears those fields again on unbind. bind looks up each id in the source through the
 * finder, casts the view to the field's type and stores it on the target. Clickable views get a
 * debouncing listener that forwards to target.onClickEvent. The staging grid forwards item taps to
 * target.onItemClick with only the position. unbind is meant to follow bind for the same target
 * and sets every field that bind assigned back to null.
 */
package com.bradelix.activity.product;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * The T bound lets one binder serve ConfirmOrderActivity or any subclass, since it only touches
 * fields and methods that class declares.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view found just
    // before it, so a lookup must stay directly ahead of its own listener setup.
    View view;
    // findRequiredView throws with the description string when the id is absent, so a layout
    // missing any of these ids stops bind instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    // castView casts to the field's declared type; the id and description are passed again so that
    // a type mismatch is reported with the field's name.
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.rlay_address, "field 'rlayAddress' and method 'onClickEvent'");
    target.rlayAddress = finder.castView(view, R.id.rlay_address, "field 'rlayAddress'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClickEvent once; onClickEvent then tells the views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_address_empty, "field 'rlayAddressEmpty' and method 'onClickEvent'");
    target.rlayAddressEmpty = finder.castView(view, R.id.rlay_address_empty, "field 'rlayAddressEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_order_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_order_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_order_address, "field 'tvAddress'");
    // The grid is the only view here with an item listener, and the cast to AdapterView relies on
    // the bound view being a GridView.
    view = finder.findRequiredView(source, R.id.gv_staging_month, "field 'gvStagingMonth' and method 'onItemClick'");
    target.gvStagingMonth = finder.castView(view, R.id.gv_staging_month, "field 'gvStagingMonth'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; parent, item view and row id are dropped, and the
        // activity maps the position onto its plan list.
        target.onItemClick(position);
      }
    });
    // tvBuyPrice is bound to the view with id tv_lottery_product_name, so the field name and the
    // layout id differ and must be changed together.
    view = finder.findRequiredView(source, R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_sf_payment, "field 'tvSfPayment'");
    target.tvSfPayment = finder.castView(view, R.id.tv_sf_payment, "field 'tvSfPayment'");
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
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onClickEvent'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onClickEvent'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree_protocol, "field 'tvAgreeProtocol' and method 'onClickEvent'");
    target.tvAgreeProtocol = finder.castView(view, R.id.tv_agree_protocol, "field 'tvAgreeProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sf_payment_bg, "field 'rlSfPaymentBg' and method 'onClickEvent'");
    target.rlSfPaymentBg = finder.castView(view, R.id.rl_sf_payment_bg, "field 'rlSfPaymentBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_checkbox, "field 'cbCheckbox'");
    target.cbCheckbox = finder.castView(view, R.id.cb_checkbox, "field 'cbCheckbox'");
    // btnConfirm gets the same click routing as the other views; the activity separately enables
    // and disables it from the checkbox state.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickEvent'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_order_help, "field 'ivOrderHelp' and method 'onClickEvent'");
    target.ivOrderHelp = finder.castView(view, R.id.iv_order_help, "field 'ivOrderHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadingContentLayout = null;
    target.llAddress = null;
    target.rlayAddress = null;
    target.rlayAddressEmpty = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.gvStagingMonth = null;
    target.tvBuyPrice = null;
    target.tvSfPayment = null;
    target.ivSelectedProductImg = null;
    target.tvSelectedProductName = null;
    target.tvSelectedProductAttr = null;
    target.tvSelectedProductPrice = null;
    target.tvSelectedProductCount = null;
    target.tvRemark = null;
    target.tvRecommend = null;
    target.tvAgreeProtocol = null;
    target.rlSfPaymentBg = null;
    target.cbCheckbox = null;
    target.btnConfirm = null;
    target.ivOrderHelp = null;
  }
}

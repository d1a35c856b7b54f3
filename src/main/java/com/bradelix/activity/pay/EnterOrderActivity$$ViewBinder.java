package com.bradelix.activity.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class EnterOrderActivity$$ViewBinder<T extends com.bradelix.activity.pay.EnterOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so every bound id
    // must be present in activity_enter_order before bind runs.
    view = finder.findRequiredView(source, R.id.tv_order_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_order_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btn_submit_order, "field 'btnSubmitOrder' and method 'onClickEnevt'");
    target.btnSubmitOrder = finder.castView(view, R.id.btn_submit_order, "field 'btnSubmitOrder'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass. A fast
    // double tap on submit therefore reaches onClickEnevt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_product_view, "field 'moreProductShowView' and method 'onClickEnevt'");
    target.moreProductShowView = finder.castView(view, R.id.more_product_view, "field 'moreProductShowView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tvProductCount'");
    target.tvProductCount = finder.castView(view, R.id.tv_product_count, "field 'tvProductCount'");
    view = finder.findRequiredView(source, R.id.tv_card_ticket, "field 'tvCardTicketTitle'");
    target.tvCardTicketTitle = finder.castView(view, R.id.tv_card_ticket, "field 'tvCardTicketTitle'");
    view = finder.findRequiredView(source, R.id.tv_text_pay_style, "field 'tvPayStyle'");
    target.tvPayStyle = finder.castView(view, R.id.tv_text_pay_style, "field 'tvPayStyle'");
    view = finder.findRequiredView(source, R.id.tv_card_ticket_amount, "field 'tvCardTicketAmount'");
    target.tvCardTicketAmount = finder.castView(view, R.id.tv_card_ticket_amount, "field 'tvCardTicketAmount'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.rl_card_ticket, "field 'rlCardTicketBg' and method 'onClickEnevt'");
    target.rlCardTicketBg = finder.castView(view, R.id.rl_card_ticket, "field 'rlCardTicketBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlay_address_empty, "field 'rlayAddressEmpty' and method 'onClickEnevt'");
    target.rlayAddressEmpty = finder.castView(view, R.id.rlay_address_empty, "field 'rlayAddressEmpty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.ll_dikou, "field 'llDikou'");
    target.llDikou = finder.castView(view, R.id.ll_dikou, "field 'llDikou'");
    view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.ll_youhui, "field 'llYouhui'");
    target.llYouhui = finder.castView(view, R.id.ll_youhui, "field 'llYouhui'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_order_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_sendstyle, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_sendstyle, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'tvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_card_ticket_count, "field 'tvCardTicketCount'");
    target.tvCardTicketCount = finder.castView(view, R.id.tv_card_ticket_count, "field 'tvCardTicketCount'");
    view = finder.findRequiredView(source, R.id.ll_all_money, "field 'llAllMoney'");
    target.llAllMoney = finder.castView(view, R.id.ll_all_money, "field 'llAllMoney'");
    view = finder.findRequiredView(source, R.id.rlay_address, "field 'rlayAddress' and method 'onClickEnevt'");
    target.rlayAddress = finder.castView(view, R.id.rlay_address, "field 'rlayAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_score, "field 'tbScore'");
    target.tbScore = finder.castView(view, R.id.tb_score, "field 'tbScore'");
    view = finder.findRequiredView(source, R.id.tv_paystyle, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_paystyle, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_order_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_yunfei, "field 'llYunfei'");
    target.llYunfei = finder.castView(view, R.id.ll_yunfei, "field 'llYunfei'");
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    // rl_choose_pay and iv_back get a click handler but no field, so the activity cannot reach
    // these views through members.
    view = finder.findRequiredView(source, R.id.rl_choose_pay, "method 'onClickEnevt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
    // iv_back has no case in onClickEnevt, so a click routed here reaches only the default branch.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickEnevt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEnevt(p0);
      }
    });
  }

  /**
   * Clears every bound field. Any later use of these views in the activity throws
   * NullPointerException, so no callback may touch them after unbind.
   */
  @Override public void unbind(T target) {
    target.tvPhone = null;
    target.btnSubmitOrder = null;
    target.moreProductShowView = null;
    target.tvProductCount = null;
    target.tvCardTicketTitle = null;
    target.tvPayStyle = null;
    target.tvCardTicketAmount = null;
    target.loadingView = null;
    target.tvScore = null;
    target.rlCardTicketBg = null;
    target.rlayAddressEmpty = null;
    target.etRemark = null;
    target.llDikou = null;
    target.contentView = null;
    target.llYouhui = null;
    target.tvAddress = null;
    target.tvSend = null;
    target.tvServicePrice = null;
    target.tvCardTicketCount = null;
    target.llAllMoney = null;
    target.rlayAddress = null;
    target.tbScore = null;
    target.tvPay = null;
    target.llAddress = null;
    target.tvName = null;
    target.llYunfei = null;
    target.tvPayAmount = null;
  }
}

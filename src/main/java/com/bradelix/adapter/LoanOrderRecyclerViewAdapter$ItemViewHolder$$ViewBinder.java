/*
 * Copies the seven views of a loan order row into the matching fields of
 * LoanOrderRecyclerViewAdapter.ItemViewHolder, and clears those fields again. ItemViewHolder's
 * ButterKnife.bind call reaches bind, which finds each view by id with findRequiredView and then
 * casts it to the field's type. unbind sets every field back to null so the holder no longer
 * references the row's views.
 */
package com.bradelix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradelix.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class LoanOrderRecyclerViewAdapter$ItemViewHolder$$ViewBinder<T extends LoanOrderRecyclerViewAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is what ButterKnife puts in its error when a required id is
   * absent from the inflated row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is a find-then-cast pair; a missing id stops binding at that field.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_month_payment, "field 'tvMonthPayment'");
    target.tvMonthPayment = finder.castView(view, R.id.tv_month_payment, "field 'tvMonthPayment'");
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    view = finder.findRequiredView(source, R.id.btn_look_contract, "field 'btnLookContract'");
    target.btnLookContract = finder.castView(view, R.id.btn_look_contract, "field 'btnLookContract'");
    view = finder.findRequiredView(source, R.id.btn_sign_again, "field 'btnSignAgain'");
    target.btnSignAgain = finder.castView(view, R.id.btn_sign_again, "field 'btnSignAgain'");
  }

  /**
   * All seven fields are cleared, matching the seven assigned in bind.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvOrderDate = null;
    target.tvOrderMoney = null;
    target.tvMonthPayment = null;
    target.btnCancelOrder = null;
    target.btnLookContract = null;
    target.btnSignAgain = null;
  }
}

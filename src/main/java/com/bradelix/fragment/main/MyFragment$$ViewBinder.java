/*
 * Connects the fragment's layout to its fields and click handler: bind looks up each required view
 * in the source by resource id, casts it into the matching field of the target, and for fourteen
 * ids installs a debounced listener that forwards the click to onEventClick. unbind then clears
 * every field that bind filled. Twenty-eight fields are assigned. Two ids, iv_setting and
 * ll_loan_odrer, get only a listener and no field, so unbind has nothing to clear for them. bind
 * needs the layout to be inflated already, because every lookup is by id inside source.
 */
package com.bradelix.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Typed on any subclass of MyFragment, so the package-access fields and the public onEventClick of
 * MyFragment can be reached on target directly from this class in the same package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id throws with the field or method named in
   * the description string, and a view of the wrong type fails the same way in castView.
   * Assignments run top to bottom, so a failure leaves the fields above it set and the ones below
   * it null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so one lookup serves both the
    // cast and setOnClickListener.
    View view;
    // The description names both the field and the method because this one view feeds both; the
    // text only appears in the error message.
    view = finder.findRequiredView(source, R.id.iv_login_head, "field 'ivLoginHead' and method 'onEventClick'");
    target.ivLoginHead = finder.castView(view, R.id.iv_login_head, "field 'ivLoginHead'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap does not open two screens. The View passed to doClick is the clicked view,
    // and onEventClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one expression and never get a
    // listener.
    target.rlLogin = finder.castView((View) finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'"), R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onEventClick'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
    target.tvRemianDays = finder.castView((View) finder.findRequiredView(source, R.id.tv_remian_days, "field 'tvRemianDays'"), R.id.tv_remian_days, "field 'tvRemianDays'");
    target.tvLatePaymentAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_late_payment_amount, "field 'tvLatePaymentAmount'"), R.id.tv_late_payment_amount, "field 'tvLatePaymentAmount'");
    view = finder.findRequiredView(source, R.id.btn_repayment, "field 'btnRepayment' and method 'onEventClick'");
    target.btnRepayment = finder.castView(view, R.id.btn_repayment, "field 'btnRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    target.llOpenedCredit = finder.castView((View) finder.findRequiredView(source, R.id.ll_opened_credit, "field 'llOpenedCredit'"), R.id.ll_opened_credit, "field 'llOpenedCredit'");
    view = finder.findRequiredView(source, R.id.tv_open_credit, "field 'tvOpenCredit' and method 'onEventClick'");
    target.tvOpenCredit = finder.castView(view, R.id.tv_open_credit, "field 'tvOpenCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_buy, "field 'ivBuy' and method 'onEventClick'");
    target.ivBuy = finder.castView(view, R.id.iv_buy, "field 'ivBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    // rlLoginedHead and rlLogin are the two header variants whose visibility MyFragment swaps
    // according to login state.
    target.rlLoginedHead = finder.castView((View) finder.findRequiredView(source, R.id.rl_logined_head, "field 'rlLoginedHead'"), R.id.rl_logined_head, "field 'rlLoginedHead'");
    target.tvAllRepayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_all_repayment, "field 'tvAllRepayment'"), R.id.tv_all_repayment, "field 'tvAllRepayment'");
    target.tvCurrentRepayment = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_repayment, "field 'tvCurrentRepayment'"), R.id.tv_current_repayment, "field 'tvCurrentRepayment'");
    target.tvRemainAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_remain_amount, "field 'tvRemainAmount'"), R.id.tv_remain_amount, "field 'tvRemainAmount'");
    target.llCredit = finder.castView((View) finder.findRequiredView(source, R.id.ll_Credit, "field 'llCredit'"), R.id.ll_Credit, "field 'llCredit'");
    view = finder.findRequiredView(source, R.id.in_my_odrer, "field 'inMyOdrer' and method 'onEventClick'");
    target.inMyOdrer = finder.castView(view, R.id.in_my_odrer, "field 'inMyOdrer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dfk, "field 'tvDfk' and method 'onEventClick'");
    target.tvDfk = finder.castView(view, R.id.tv_dfk, "field 'tvDfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dCheck, "field 'tvDCheck' and method 'onEventClick'");
    target.tvDCheck = finder.castView(view, R.id.tv_dCheck, "field 'tvDCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dsh, "field 'tvDsh' and method 'onEventClick'");
    target.tvDsh = finder.castView(view, R.id.tv_dsh, "field 'tvDsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ywc, "field 'tvYwc' and method 'onEventClick'");
    target.tvYwc = finder.castView(view, R.id.tv_ywc, "field 'tvYwc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    // Item clicks on lvGerenCenter are wired by setOnItemClickListener in MyFragment.initView, not
    // here.
    target.lvGerenCenter = finder.castView((View) finder.findRequiredView(source, R.id.lv_geren_center, "field 'lvGerenCenter'"), R.id.lv_geren_center, "field 'lvGerenCenter'");
    target.llContentView = finder.castView((View) finder.findRequiredView(source, R.id.ll_content_view, "field 'llContentView'"), R.id.ll_content_view, "field 'llContentView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
    view = finder.findRequiredView(source, R.id.ll_All_repayment, "field 'llAllRepayment' and method 'onEventClick'");
    target.llAllRepayment = finder.castView(view, R.id.ll_All_repayment, "field 'llAllRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_month_repayment, "field 'llMonthRepayment' and method 'onEventClick'");
    target.llMonthRepayment = finder.castView(view, R.id.ll_month_repayment, "field 'llMonthRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    target.llRemainAmount = finder.castView((View) finder.findRequiredView(source, R.id.ll_remain_amount, "field 'llRemainAmount'"), R.id.ll_remain_amount, "field 'llRemainAmount'");
    target.tvCheckCredit = finder.castView((View) finder.findRequiredView(source, R.id.tv_check_credit, "field 'tvCheckCredit'"), R.id.tv_check_credit, "field 'tvCheckCredit'");
    // iv_setting is bound for its click only: no field exists for it, so the only reference kept
    // is the listener set on the view itself.
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onEventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
    // ll_loan_odrer is click-only like iv_setting; its clicks reach onEventClick, which opens its
    // screen only after a login check.
    view = finder.findRequiredView(source, R.id.ll_loan_odrer, "method 'onEventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventClick(p0);
      }
    });
  }

  /**
   * Clears the same fields bind set, in the same order, so the fragment stops holding references
   * to these views. Any later use of these fields in the target meets null, which is why
   * showContentView in MyFragment checks loadingContentLayout before using it.
   */
  @Override
  public void unbind(T target) {
    target.ivLoginHead = null;
    target.rlLogin = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvRemianDays = null;
    target.tvLatePaymentAmount = null;
    target.btnRepayment = null;
    target.llOpenedCredit = null;
    target.tvOpenCredit = null;
    target.ivBuy = null;
    target.rlLoginedHead = null;
    target.tvAllRepayment = null;
    target.tvCurrentRepayment = null;
    target.tvRemainAmount = null;
    target.llCredit = null;
    target.inMyOdrer = null;
    target.tvDfk = null;
    target.tvDCheck = null;
    target.tvDsh = null;
    target.tvYwc = null;
    target.lvGerenCenter = null;
    target.llContentView = null;
    target.refreshLayout = null;
    target.loadingContentLayout = null;
    target.llAllRepayment = null;
    target.llMonthRepayment = null;
    target.llRemainAmount = null;
    target.tvCheckCredit = null;
  }
}

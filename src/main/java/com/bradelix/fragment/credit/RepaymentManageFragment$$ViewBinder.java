/*
 * Binds the repayment-management layout's views to the fragment's fields, sends clicks on the
 * select-all box and the repay button to the fragment's onClickEvent, and on unbind clears the
 * same six fields.
 */
package com.bradelix.fragment.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

/**
 * - 还款管理页面视图处理类
 */
public class RepaymentManageFragment$$ViewBinder<T extends RepaymentManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description if the id is not in the inflated
        // layout, so each of these ids must exist in the fragment's layout.
        target.refreshRecyclerView = (SwipeRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.refresh_recyclerView, "field 'refreshRecyclerView'"), R.id.refresh_recyclerView, "field 'refreshRecyclerView'");
        target.loadingContentLayout = (LoadFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
        View view1 = (View) finder.findRequiredView(source, R.id.cb_choose_all, "field 'cbChooseAll' and method 'onClickEvent'");
        target.cbChooseAll = (CheckBox) finder.castView(view1, R.id.cb_choose_all, "field 'cbChooseAll'");
        // Both clickable views share one handler, which switches on the clicked view's id, so the
        // listener passes the clicked view through unchanged.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        // The view with this id is the fragment's total-amount text, which updateTotalAmount
        // fills.
        target.tvBuyPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_product_name, "field 'tvBuyPrice'"), R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
        View view2 = (View) finder.findRequiredView(source, R.id.btn_now_repayment, "field 'btnNowRepayment' and method 'onClickEvent'");
        target.btnNowRepayment = (Button) finder.castView(view2, R.id.btn_now_repayment, "field 'btnNowRepayment'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        target.rlRepaymentBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_repayment_bg, "field 'rlRepaymentBg'"), R.id.rl_repayment_bg, "field 'rlRepaymentBg'");
    }

    /**
     * Nulling the fields lets the fragment drop its references to the destroyed view hierarchy, so
     * any code that reads these fields after unbind gets null.
     */
    @Override
    public void unbind(T target) {
        target.refreshRecyclerView = null;
        target.loadingContentLayout = null;
        target.cbChooseAll = null;
        target.tvBuyPrice = null;
        target.btnNowRepayment = null;
        target.rlRepaymentBg = null;
    }
}

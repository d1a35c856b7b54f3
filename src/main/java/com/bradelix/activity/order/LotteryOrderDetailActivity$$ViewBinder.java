/*
 * Connects the twelve views of a LotteryOrderDetailActivity to its fields and wires the submit
 * button's click to onClickEvent. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. The last lookup also attaches the click listener. unbind clears the
 * same twelve fields. findRequiredView fails when a view is absent instead of returning null, so
 * after bind completes every field is set.
 */
package com.bradelix.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class LotteryOrderDetailActivity$$ViewBinder<T extends LotteryOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_img, "field 'ivProductImg'");
    target.ivProductImg = finder.<ImageView>castView(view, R.id.iv_product_img, "field 'ivProductImg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.<TextView>castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.iv_winning_img, "field 'ivWinningImg'");
    target.ivWinningImg = finder.<ImageView>castView(view, R.id.iv_winning_img, "field 'ivWinningImg'");
    view = finder.findRequiredView(source, R.id.tv_join_times, "field 'tvJoinTimes'");
    target.tvJoinTimes = finder.<TextView>castView(view, R.id.tv_join_times, "field 'tvJoinTimes'");
    view = finder.findRequiredView(source, R.id.tv_number_times, "field 'tvNumberTimes'");
    target.tvNumberTimes = finder.<TextView>castView(view, R.id.tv_number_times, "field 'tvNumberTimes'");
    view = finder.findRequiredView(source, R.id.tv_lucky_number, "field 'tvLuckyNumber'");
    target.tvLuckyNumber = finder.<TextView>castView(view, R.id.tv_lucky_number, "field 'tvLuckyNumber'");
    view = finder.findRequiredView(source, R.id.rl_lucky_number_bg, "field 'rlLuckyNumberBg'");
    target.rlLuckyNumberBg = finder.<RelativeLayout>castView(view, R.id.rl_lucky_number_bg, "field 'rlLuckyNumberBg'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.rl_line_lottery, "field 'lineLotteryRecordTitle'");
    target.lineLotteryRecordTitle = view;
    view = finder.findRequiredView(source, R.id.tv_lottery_record_title, "field 'tvLotteryRecordTitle'");
    target.tvLotteryRecordTitle = finder.<TextView>castView(view, R.id.tv_lottery_record_title, "field 'tvLotteryRecordTitle'");
    view = finder.findRequiredView(source, R.id.rv_price_code, "field 'swipeRefreshRecyclerView'");
    target.swipeRefreshRecyclerView = finder.<SwipeRefreshRecyclerView>castView(view, R.id.rv_price_code, "field 'swipeRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.<LoadFrameLayout>castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    // The description names both the field and the click method, so a missing button is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_submit_info, "field 'btnSubmitInfo' and method 'onClickEvent'");
    target.btnSubmitInfo = finder.<Button>castView(view, R.id.btn_submit_info, "field 'btnSubmitInfo'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession.
    // It then passes the clicked view to onClickEvent, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivProductImg = null;
    target.tvProductName = null;
    target.ivWinningImg = null;
    target.tvJoinTimes = null;
    target.tvNumberTimes = null;
    target.tvLuckyNumber = null;
    target.rlLuckyNumberBg = null;
    target.lineLotteryRecordTitle = null;
    target.tvLotteryRecordTitle = null;
    target.swipeRefreshRecyclerView = null;
    target.loadingContentLayout = null;
    target.btnSubmitInfo = null;
  }
}

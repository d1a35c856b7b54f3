package com.bradelix.activity.pay;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class MyWalletActivity$$ViewBinder<T extends com.bradelix.activity.pay.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_fragment, "field 'rlFragment'");
    target.rlFragment = (LinearLayout) finder.castView(view, R.id.rl_fragment, "field 'rlFragment'");
    view = (View) finder.findRequiredView(source, R.id.tv_myCredit, "field 'tvMyCredit' and method 'onClickEvent'");
    target.tvMyCredit = (TextView) finder.castView(view, R.id.tv_myCredit, "field 'tvMyCredit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0 );
        }
      });
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tv_myBalance, "field 'tvMyBalance' and method 'onClickEvent'");
    target.tvMyBalance = (TextView) finder.castView(view, R.id.tv_myBalance, "field 'tvMyBalance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEvent(p0 );
        }
      });
  }

  @Override public void unbind(T target) {
    target.rlFragment = null;
    target.tvMyCredit = null;
    target.viewPager = null;
    target.tvMyBalance = null;
  }
}

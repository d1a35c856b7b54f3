package com.bradelix.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class LogisticsNoticeActivity$$ViewBinder<T extends LogisticsNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rvLogistics = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_logistics, "field 'rvLogistics'"), R.id.rv_logistics, "field 'rvLogistics'");
  }

  @Override public void unbind(T target) {
    target.rvLogistics = null;
  }
}

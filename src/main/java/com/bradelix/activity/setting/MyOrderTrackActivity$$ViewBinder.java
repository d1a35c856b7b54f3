package com.bradelix.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;
import com.bradelix.view.LoadingView;

public class MyOrderTrackActivity$$ViewBinder<T extends com.bradelix.activity.setting.MyOrderTrackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_dizhi, "field 'llDiZhi'");
    target.llDiZhi = finder.castView(view, R.id.ll_dizhi, "field 'llDiZhi'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.lv_order_track, "field 'lvOrderTrack'");
    target.lvOrderTrack = finder.castView(view, R.id.lv_order_track, "field 'lvOrderTrack'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_call, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickEvent();
      }
    });
  }

  @Override public void unbind(T target) {
    target.llDiZhi = null;
    target.loadingView = null;
    target.contentView = null;
    target.lvOrderTrack = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvName = null;
  }
}

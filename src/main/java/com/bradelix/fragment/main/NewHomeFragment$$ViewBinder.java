package com.bradelix.fragment.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class NewHomeFragment$$ViewBinder<T extends com.bradelix.fragment.main.NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_new_recommend, "field 'tvNewRecommend'");
    target.tvNewRecommend = finder.castView(view, R.id.tv_home_new_recommend, "field 'tvNewRecommend'");
    view = finder.findRequiredView(source, R.id.sv_content_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv_content_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_home_hot_sales, "field 'tvHotSales'");
    target.tvHotSales = finder.castView(view, R.id.tv_home_hot_sales, "field 'tvHotSales'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClickEvent'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvent(view);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.grid_integral, "field 'gvIntegral'");
    target.gvIntegral = finder.castView(view, R.id.grid_integral, "field 'gvIntegral'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClickEvent'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvent(view);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.rl_title_bg_view, "field 'rlTitleBgView'");
    target.rlTitleBgView = finder.castView(view, R.id.rl_title_bg_view, "field 'rlTitleBgView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.ll_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.ll_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.tv_select_school, "field 'tvSchool' and method 'onClickEvent'");
    target.tvSchool = finder.castView(view, R.id.tv_select_school, "field 'tvSchool'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvent(view);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_new, "field 'gvNew'");
    target.gvNew = finder.castView(view, R.id.gv_new, "field 'gvNew'");
    view = finder.findRequiredView(source, R.id.grid_food_view, "field 'foodGridViem'");
    target.foodGridViem = finder.castView(view, R.id.grid_food_view, "field 'foodGridViem'");
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.tv_home_bulletin_content, "field 'tvBulletinContent'");
    target.tvBulletinContent = finder.castView(view, R.id.tv_home_bulletin_content, "field 'tvBulletinContent'");
    view = finder.findRequiredView(source, R.id.tv_home_look_other, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickEvent(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvNewRecommend = null;
    target.scrollView = null;
    target.tvHotSales = null;
    target.ivScan = null;
    target.refreshLayout = null;
    target.gvIntegral = null;
    target.ivSearch = null;
    target.gvHot = null;
    target.rlTitleBgView = null;
    target.loadingView = null;
    target.contentView = null;
    target.tvSchool = null;
    target.gvNew = null;
    target.foodGridViem = null;
    target.slider = null;
    target.tvBulletinContent = null;
  }
}

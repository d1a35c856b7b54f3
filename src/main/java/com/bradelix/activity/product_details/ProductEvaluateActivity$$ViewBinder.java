package com.bradelix.activity.product_details;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.baselibrary.pulltorefresh.PullToRefreshScrollView;
import com.android.baselibrary.widget.RatingBar;
import com.bradelix.R;
import com.bradelix.view.LoadingView;

public class ProductEvaluateActivity$$ViewBinder<T extends com.bradelix.activity.product_details.ProductEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = (TextView) finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ratingbar_pj, "field 'mRatingBar'");
    target.mRatingBar = (RatingBar) finder.castView(view, R.id.ratingbar_pj, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.lv_product_evaluate, "field 'evaluateListView'");
    target.evaluateListView = (ListView) finder.castView(view, R.id.lv_product_evaluate, "field 'evaluateListView'");
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'pullRefreshListView'");
    target.pullRefreshListView = (PullToRefreshScrollView) finder.castView(view, R.id.pull_refresh_scrollview, "field 'pullRefreshListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_bradelix_appraise, "field 'tvBradelixAppraise'");
    target.tvBradelixAppraise = (TextView) finder.castView(view, R.id.tv_bradelix_appraise, "field 'tvBradelixAppraise'");
  }

  @Override public void unbind(T target) {
    target.tvPercent = null;
    target.tvTitle = null;
    target.mRatingBar = null;
    target.evaluateListView = null;
    target.pullRefreshListView = null;
    target.loadingView = null;
    target.tvBradelixAppraise = null;
  }
}

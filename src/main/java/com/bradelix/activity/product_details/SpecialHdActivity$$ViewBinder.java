package com.bradelix.activity.product_details;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

/**
 * Binds the six annotated views of SpecialHdActivity from source. A missing id or wrong view type
 * makes bind throw and leaves later fields unset.
 */
public class SpecialHdActivity$$ViewBinder<T extends SpecialHdActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_activity, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_activity, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.ll_end_date, "field 'llEndDate'");
    target.llEndDate = finder.castView(view, R.id.ll_end_date, "field 'llEndDate'");
    view = finder.findRequiredView(source, R.id.sv_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.sv_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.iv_activity_img, "field 'ivActivityImg'");
    target.ivActivityImg = finder.castView(view, R.id.iv_activity_img, "field 'ivActivityImg'");
  }

  /**
   * Clears every field set in bind, so the two lists must stay in step.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
    target.loadingView = null;
    target.tvEndDate = null;
    target.llEndDate = null;
    target.contentView = null;
    target.ivActivityImg = null;
  }
}

package com.bradelix.activity.product_details;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

/**
 * Binds each annotated field of the activity to its view in source by id, and unbind clears them
 * again.
 */
public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair finds a view and then assigns it. findRequiredView throws when the id is not in
    // source, and castView throws when the view is not the field's type. So one missing or changed
    // view stops the binding and leaves the later fields unset. The quoted string names the field
    // in that error.
    View view;
    view = finder.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    target.tvSalesVolume = finder.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    view = finder.findRequiredView(source, R.id.rl_line_view, "field 'lineView'");
    // lineView, vXianOne and vXianTwo are assigned without a cast, so those fields take a plain
    // View.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.tv_promotions_desc_title, "field 'tvPromotionsDescTitle'");
    target.tvPromotionsDescTitle = finder.castView(view, R.id.tv_promotions_desc_title, "field 'tvPromotionsDescTitle'");
    view = finder.findRequiredView(source, R.id.btn_now_pay, "field 'btnNowPay'");
    target.btnNowPay = finder.castView(view, R.id.btn_now_pay, "field 'btnNowPay'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    // The id and field names differ here (flipLayout to dragLayout). A rename needs the id and the
    // quoted description changed together.
    view = finder.findRequiredView(source, R.id.flipLayout, "field 'dragLayout'");
    target.dragLayout = finder.castView(view, R.id.flipLayout, "field 'dragLayout'");
    view = finder.findRequiredView(source, R.id.v_xian_one, "field 'vXianOne'");
    target.vXianOne = view;
    view = finder.findRequiredView(source, R.id.tv_pic_evaluate, "field 'tvPicEvaluate'");
    target.tvPicEvaluate = finder.castView(view, R.id.tv_pic_evaluate, "field 'tvPicEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_buy_price, "field 'tvBuyPrice'");
    // tvMarktPrice is bound to tv_actual_price, not to an id with its own name. Keep this pairing
    // when editing the layout.
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvMarktPrice'");
    target.tvMarktPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvMarktPrice'");
    view = finder.findRequiredView(source, R.id.tag_cloud_view, "field 'tagCloudView'");
    target.tagCloudView = finder.castView(view, R.id.tag_cloud_view, "field 'tagCloudView'");
    view = finder.findRequiredView(source, R.id.v_xian_two, "field 'vXianTwo'");
    target.vXianTwo = view;
    view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.tv_student_appraise, "field 'tvStudentAppraise'");
    target.tvStudentAppraise = finder.castView(view, R.id.tv_student_appraise, "field 'tvStudentAppraise'");
    view = finder.findRequiredView(source, R.id.tv_pro_evaluate, "field 'tvProEvaluate'");
    target.tvProEvaluate = finder.castView(view, R.id.tv_pro_evaluate, "field 'tvProEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_appraise_percent, "field 'tvAppraisePercent'");
    target.tvAppraisePercent = finder.castView(view, R.id.tv_appraise_percent, "field 'tvAppraisePercent'");
    view = finder.findRequiredView(source, R.id.wv_img_desc, "field 'wvImgDesc'");
    target.wvImgDesc = finder.castView(view, R.id.wv_img_desc, "field 'wvImgDesc'");
    view = finder.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar'");
    target.btnAddCar = finder.castView(view, R.id.btn_add_car, "field 'btnAddCar'");
    view = finder.findRequiredView(source, R.id.rl_cuxiao, "field 'rlCx'");
    target.rlCx = finder.castView(view, R.id.rl_cuxiao, "field 'rlCx'");
    view = finder.findRequiredView(source, R.id.tv_product_select, "field 'tvProductSelect'");
    target.tvProductSelect = finder.castView(view, R.id.tv_product_select, "field 'tvProductSelect'");
    view = finder.findRequiredView(source, R.id.rl_title_bg, "field 'rlTitleBgView'");
    target.rlTitleBgView = finder.castView(view, R.id.rl_title_bg, "field 'rlTitleBgView'");
    view = finder.findRequiredView(source, R.id.tv_product_desc, "field 'tvProductDesc'");
    target.tvProductDesc = finder.castView(view, R.id.tv_product_desc, "field 'tvProductDesc'");
    view = finder.findRequiredView(source, R.id.tv_appraise_desc, "field 'tvAppraiseDesc'");
    target.tvAppraiseDesc = finder.castView(view, R.id.tv_appraise_desc, "field 'tvAppraiseDesc'");
    view = finder.findRequiredView(source, R.id.slider_1, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider_1, "field 'slider'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.wv_parameter, "field 'wvParameter'");
    target.wvParameter = finder.castView(view, R.id.wv_parameter, "field 'wvParameter'");
    view = finder.findRequiredView(source, R.id.tv_promotions_desc, "field 'tvPromotionsDesc'");
    target.tvPromotionsDesc = finder.castView(view, R.id.tv_promotions_desc, "field 'tvPromotionsDesc'");
  }

  /**
   * Nulls every field bound in bind, so the activity holds no view after unbind. A field added to
   * bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tvSalesVolume = null;
    target.lineView = null;
    target.tvPromotionsDescTitle = null;
    target.btnNowPay = null;
    target.tvProductName = null;
    target.dragLayout = null;
    target.vXianOne = null;
    target.tvPicEvaluate = null;
    target.tvBuyPrice = null;
    target.tvMarktPrice = null;
    target.tagCloudView = null;
    target.vXianTwo = null;
    target.contentView = null;
    target.tvStudentAppraise = null;
    target.tvProEvaluate = null;
    target.tvAppraisePercent = null;
    target.wvImgDesc = null;
    target.btnAddCar = null;
    target.rlCx = null;
    target.tvProductSelect = null;
    target.rlTitleBgView = null;
    target.tvProductDesc = null;
    target.tvAppraiseDesc = null;
    target.slider = null;
    target.loadingView = null;
    target.wvParameter = null;
    target.tvPromotionsDesc = null;
  }
}

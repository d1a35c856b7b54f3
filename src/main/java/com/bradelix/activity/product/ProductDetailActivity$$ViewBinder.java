/*
 * Connects ProductDetailActivity's view fields and click handling to its inflated layout, and
 * later releases those fields. bind looks up each id through the finder in the given source, casts
 * the view to the field's type and stores it on the target. Clickable views also get a listener
 * that forwards to the target's onClickEvent. unbind clears every field that bind assigned, so it
 * belongs after bind, and fields read after it are null.
 */
package com.bradelix.activity.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.SlideDetailsLayout;
import com.android.baselibrary.widget.TagCloudView;
import com.bradelix.R;
import com.bradelix.view.ConvenientBanner;
import com.bradelix.view.SlideWebView;

/**
 * The type parameter lets the same binder serve ProductDetailActivity and any subclass; it writes
 * the target's fields directly, so those fields must not be private.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes bind
     * throw with the description string in the message, and the fields after the failing one stay
     * unassigned.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the listener is attached
        // to exactly the instance stored in the field.
        View view;
        // The description mentions both the field and the handler, because this one lookup serves
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onClickEvent'");
        // castView fails with the short field description if the view under iv_operate is not an
        // ImageView.
        target.ivOperate = (ImageView) finder.castView(view, R.id.iv_operate, "field 'ivOperate'");
        // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its
        // instances, so after one click on any bound view, further clicks are dropped until the
        // main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Every clickable view forwards to the single onClickEvent, which decides what to
                // do from the clicked view's id.
                target.onClickEvent(p0);
            }
        });
        target.rlTitleBgView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bg, "field 'rlTitleBgView'"), R.id.rl_title_bg, "field 'rlTitleBgView'");
        target.dragLayout = (SlideDetailsLayout) finder.castView((View) finder.findRequiredView(source, R.id.flipLayout, "field 'dragLayout'"), R.id.flipLayout, "field 'dragLayout'");
        target.loadingContentLayout = (LoadFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
        target.convenientbanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.convenientbanner, "field 'convenientbanner'"), R.id.convenientbanner, "field 'convenientbanner'");
        target.tvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_desc, "field 'tvProductDesc'"), R.id.tv_product_desc, "field 'tvProductDesc'");
        target.tvProductPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvJobTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_title, "field 'tvJobTitle'"), R.id.tv_job_title, "field 'tvJobTitle'");
        target.llJobLable = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_job_lable, "field 'llJobLable'"), R.id.ll_job_lable, "field 'llJobLable'");
        target.tagCloudView = (TagCloudView) finder.castView((View) finder.findRequiredView(source, R.id.tag_cloud_view, "field 'tagCloudView'"), R.id.tag_cloud_view, "field 'tagCloudView'");
        // Plain View fields need no castView call, because findRequiredView already returns a
        // View.
        target.rl_line_view = (View) finder.findRequiredView(source, R.id.rl_line_view, "field 'rl_line_view'");
        target.tvSelected = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'"), R.id.tv_selected, "field 'tvSelected'");
        target.tvHuoy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_huoy, ""), R.id.tv_huoy, "");
        target.tvStock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'"), R.id.tv_stock, "field 'tvStock'");
        target.vLineIntroduction = (View) finder.findRequiredView(source, R.id.v_line_introduction, "field 'vLineIntroduction'");
        // The three tab headers follow the same field-plus-listener pattern; each click reaches
        // onClickEvent, which switches the visible web view.
        view = (View) finder.findRequiredView(source, R.id.tv_product_introduction, "field 'tvProductIntroduction' and method 'onClickEvent'");
        target.tvProductIntroduction = (TextView) finder.castView(view, R.id.tv_product_introduction, "field 'tvProductIntroduction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.vLineParameter = (View) finder.findRequiredView(source, R.id.v_line_parameter, "field 'vLineParameter'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_parameter, "field 'tvProductParameter' and method 'onClickEvent'");
        target.tvProductParameter = (TextView) finder.castView(view, R.id.tv_product_parameter, "field 'tvProductParameter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.vLineAftermarket = (View) finder.findRequiredView(source, R.id.v_line_aftermarket, "field 'vLineAftermarket'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_aftermarket, "field 'tvProductAftermarket' and method 'onClickEvent'");
        target.tvProductAftermarket = (TextView) finder.castView(view, R.id.tv_product_aftermarket, "field 'tvProductAftermarket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The field tvBuyPrice is filled from the id tv_lottery_product_name; the activity writes
        // the total price text into this view.
        target.tvBuyPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lottery_product_name, "field 'tvBuyPrice'"), R.id.tv_lottery_product_name, "field 'tvBuyPrice'");
        target.wvIntroduction = (SlideWebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_introduction, "field 'wvIntroduction'"), R.id.wv_introduction, "field 'wvIntroduction'");
        target.wvParameter = (SlideWebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_parameter, "field 'wvParameter'"), R.id.wv_parameter, "field 'wvParameter'");
        target.wvAftermarket = (SlideWebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_aftermarket, "field 'wvAftermarket'"), R.id.wv_aftermarket, "field 'wvAftermarket'");
        // The buy button's listener is attached unconditionally; the activity later enables or
        // disables the button according to stock, and a disabled button does not deliver clicks.
        view = (View) finder.findRequiredView(source, R.id.btn_now_pay, "field 'btnNowPay' and method 'onClickEvent'");
        target.btnNowPay = (Button) finder.castView(view, R.id.btn_now_pay, "field 'btnNowPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // rl_cuxiao and rl_select_product are bound only to the handler, with no field, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rl_cuxiao, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_select_product, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    /**
     * Nulls each of the 26 fields that bind assigned, so the activity stops referencing the views;
     * the click listeners set in bind remain on the views themselves.
     */
    @Override public void unbind(T target) {
        target.ivOperate = null;
        target.rlTitleBgView = null;
        target.dragLayout = null;
        target.loadingContentLayout = null;
        target.convenientbanner = null;
        target.tvProductName = null;
        target.tvProductDesc = null;
        target.tvProductPrice = null;
        target.tvJobTitle = null;
        target.llJobLable = null;
        target.tagCloudView = null;
        target.rl_line_view = null;
        target.tvSelected = null;
        target.tvHuoy = null;
        target.tvStock = null;
        target.vLineIntroduction = null;
        target.tvProductIntroduction = null;
        target.vLineParameter = null;
        target.tvProductParameter = null;
        target.vLineAftermarket = null;
        target.tvProductAftermarket = null;
        target.tvBuyPrice = null;
        target.wvIntroduction = null;
        target.wvParameter = null;
        target.wvAftermarket = null;
        target.btnNowPay = null;
    }
}

package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class MyOrderEvaluateActivity$$ViewBinder<T extends MyOrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
		view = finder.findRequiredView(source, R.id.llay_product_evaluate, "field 'productEvaluateView'");
		target.productEvaluateView = finder.castView(view, R.id.llay_product_evaluate, "field 'productEvaluateView'");
		view = finder.findRequiredView(source, R.id.cb_anonymous, "field 'cbAnonymous'");
		target.cbAnonymous = finder.castView(view, R.id.cb_anonymous, "field 'cbAnonymous'");
		view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
		target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
		view = finder.findRequiredView(source, R.id.rb_satisfied_degree, "field 'rbSatisfiedDegree'");
		target.rbSatisfiedDegree = finder.castView(view, R.id.rb_satisfied_degree, "field 'rbSatisfiedDegree'");
		view = finder.findRequiredView(source, R.id.rb_delivery_speed, "field 'rbDeliverySpeed'");
		target.rbDeliverySpeed = finder.castView(view, R.id.rb_delivery_speed, "field 'rbDeliverySpeed'");
		view = finder.findRequiredView(source, R.id.btn_submit_evaluate, "method 'onClickEvent'");
		((View) view).setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.onClickEvent();
				}
			}
		);
	}

	@Override
	public void unbind(T target) {
		target.loadingView = null;
		target.productEvaluateView = null;
		target.cbAnonymous = null;
		target.contentView = null;
		target.rbSatisfiedDegree = null;
		target.rbDeliverySpeed = null;
	}

}

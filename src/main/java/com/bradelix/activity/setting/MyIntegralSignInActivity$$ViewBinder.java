package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class MyIntegralSignInActivity$$ViewBinder<T extends MyIntegralSignInActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
		target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
		view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
		view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
		target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
		view = finder.findRequiredView(source, R.id.btn_sign_in, "method 'onClickEvent'");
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
		target.contentView = null;
		target.loadingView = null;
		target.tvMyIntegral = null;
	}

}

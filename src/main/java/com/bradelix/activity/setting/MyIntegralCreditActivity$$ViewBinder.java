package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class MyIntegralCreditActivity$$ViewBinder<T extends MyIntegralCreditActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onClickEvent'");
		target.btnSignIn = finder.castView(view, R.id.btn_sign_in, "field 'btnSignIn'");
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
		view = finder.findRequiredView(source, R.id.tv_rule_desc, "field 'tvDesc'");
		target.tvDesc = finder.castView(view, R.id.tv_rule_desc, "field 'tvDesc'");
		view = finder.findRequiredView(source, R.id.rl_img_bg, "field 'rlImgBg'");
		target.rlImgBg = finder.castView(view, R.id.rl_img_bg, "field 'rlImgBg'");
		view = finder.findRequiredView(source, R.id.tv_rule_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_rule_title, "field 'tvTitle'");
	}

	@Override
	public void unbind(T target) {
		target.btnSignIn = null;
		target.tvDesc = null;
		target.rlImgBg = null;
		target.tvTitle = null;
	}

}

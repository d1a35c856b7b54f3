/*
 * Binds MyInfoActivity's ten view fields from the inflated layout by id, casting each one to its
 * field type. For the six tappable rows it also installs click listeners that forward to
 * onEventClick. The description strings name the field and method and appear in the error raised
 * when an id is missing. unbind later sets all ten fields back to null.
 */
package com.bradelix.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * 我的信息
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
		target.ivArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
		// A single local is reused for each clickable view, because the same view receives both
		// the field assignment and the listener.
		View view;
		view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onEventClick'");
		target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
		// DebouncingOnClickListener drops a repeated click that arrives before the previous one
		// has been processed, so a double tap does not open the same screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				// All six rows go to the one onEventClick, which tells them apart by view id.
				target.onEventClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onEventClick'");
		target.llNickname = finder.castView(view, R.id.ll_nickname, "field 'llNickname'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onEventClick((View) v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onEventClick'");
		target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onEventClick((View) v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_date_birth, "field 'llDateBirth' and method 'onEventClick'");
		target.llDateBirth = finder.castView(view, R.id.ll_date_birth, "field 'llDateBirth'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onEventClick((View) v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_my_school, "field 'llMySchool' and method 'onEventClick'");
		target.llMySchool = finder.castView(view, R.id.ll_my_school, "field 'llMySchool'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onEventClick((View) v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_my_qrcode, "field 'llMyQrcode' and method 'onEventClick'");
		target.llMyQrcode = finder.castView(view, R.id.ll_my_qrcode, "field 'llMyQrcode'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onEventClick((View) v);
			}
		});
		// The last two fields have no click handler; they are only looked up and cast.
		target.llContentView = finder.castView((View) finder.findRequiredView(source, R.id.ll_content_view, "field 'llContentView'"), R.id.ll_content_view, "field 'llContentView'");
		target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every bound field drops the activity's references to the views, so any later
		// use of them meets null.
		target.ivHead = null;
		target.ivArrow = null;
		target.rlHead = null;
		target.llNickname = null;
		target.llSex = null;
		target.llDateBirth = null;
		target.llMySchool = null;
		target.llMyQrcode = null;
		target.llContentView = null;
		target.loadingContentLayout = null;
	}
}

/*
 * Binds SplashAdActivity's ad image and skip text, and sends debounced clicks on the skip text to
 * onClickEvent, which takes no view argument. The skip view is looked up once and serves as both
 * field and click target. unbind clears both fields, but the listener stays on the view.
 */
package com.bradelix.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * 启动广告页视图绑定
 */
public class SplashAdActivity$$ViewBinder<T extends com.bradelix.activity.login.SplashAdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.ivSplashAd = finder.castView(finder.findRequiredView(source, R.id.iv_splash_ad, "field 'ivSplashAd'"), R.id.iv_splash_ad, "field 'ivSplashAd'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_now_jump, "field 'tvNow' and method 'onClickEvent'");
        target.tvNow = finder.castView(view, R.id.tv_now_jump, "field 'tvNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivSplashAd = null;
        target.tvNow = null;
    }

}

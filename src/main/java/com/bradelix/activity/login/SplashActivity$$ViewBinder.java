/*
 * Binds the splash image view to SplashActivity's ivSplash field and clears it on unbind. The
 * lookup is required, so a layout without that id fails.
 */
package com.bradelix.activity.login;

import butterknife.ButterKnife;

import com.bradelix.R;

/**
 * 启动页视图绑定
 */
public class SplashActivity$$ViewBinder<T extends com.bradelix.activity.login.SplashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.ivSplash = finder.castView(finder.findRequiredView(source, R.id.iv_splash, "field 'ivSplash'"), R.id.iv_splash, "field 'ivSplash'");
    }

    @Override
    public void unbind(T target) {
        target.ivSplash = null;
    }

}

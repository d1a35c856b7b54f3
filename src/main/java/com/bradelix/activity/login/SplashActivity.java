/*
 * Shows the splash image and decides where to go next. With no stored area it schedules area
 * selection. With auto-login and a stored uuid it sends a login request, and the response or the
 * failure then moves on. Otherwise it moves on straight away. Every navigation passes through
 * schedule, which holds one pending runnable and posts it with a 2 second delay only while the
 * activity is resumed. Moving on opens the guide or the main screen and finishes this one.
 */
package com.bradelix.activity.login;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SelectAreaActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.UserModel;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Created during construction on the main thread, so its runnables run on the UI thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable mPendingRunnable;
    /**
     * Starts true because initView runs before onResume. At that point schedule only stores the
     * runnable, and onResume posts it.
     */
    private boolean mPaused = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Picasso.with(this).load(R.mipmap.icon_splash).into(ivSplash);

        showTitleBar(false);

        boolean isAutoLogin = PreferenceHelper.getInstance(this).getBoolean("isAutoLogin", false);

        String areaId = PreferenceHelper.getInstance(this).getString("areaId", "");
        // 判断区域ID 是否为空
        if (TextUtils.isEmpty(areaId)) {
            // Waits 2 seconds to keep the splash visible, then opens area selection with flag 3.
            schedule(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, SelectAreaActivity.class);
                    intent.putExtra("selectSchoolFlag", 3);
                    SplashActivity.this.startActivity(intent);
                    finish();
                }
            });
        } else {
            String uuid = PreferenceHelper.getInstance(this).getString("loginUuid", "");
            // 判断是否为自动登录状态
            if (isAutoLogin) {

                // An auto-login flag without a uuid counts as a failed login: the stored login
                // state is cleared and navigation continues.
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtils.getInstance().showToast(SplashActivity.this, R.string.toast_login_failure);
                    CommonUtils.clearLoginState(this);
                    goToMain();
                } else {
                    // Navigation now waits for onResponse or onFailure.
                    HttpUtils.requestDefault(SplashActivity.this, "https://api.campus.example/a/app/login",new ApiParams(this)
                            .buildUuidStore(), this);
                }
            } else {
                goToMain();
            }
        }
    }

    @Override
    public void onResponse(String result, int what) {
        // Any parse error is caught, so a bad body still leads on to main. A null parse result
        // saves nothing.
        try {
            UserModel userModel = JSON.parseObject(result, UserModel.class);
            if (userModel != null) {
                CommonUtils.saveUserSession(SplashActivity.this, userModel);
            }
            goToMain();
        } catch (Exception e) {
            goToMain();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int what) {
        goToMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        // Re-posts the stored runnable with a fresh 2000 ms delay. Pausing at 1.5 s and then
        // resuming restarts the full wait.
        if (mPendingRunnable != null) {
            mHandler.postDelayed(mPendingRunnable, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        // Removing the posted runnable keeps navigation from firing while the screen is paused;
        // the runnable stays stored for the next onResume.
        if (mPendingRunnable != null) {
            mHandler.removeCallbacks(mPendingRunnable);
        }
    }

    /**
     * Keeps only the latest runnable as the one that onResume and onPause post or remove.
     */
    private void schedule(Runnable runnable) {
        mPendingRunnable = runnable;
        if (!mPaused) {
            mHandler.postDelayed(runnable, 2000);
        }
    }

    private void goToMain() {
        schedule(new Runnable() {
            @Override
            public void run() {
                // After an update whose version record asks for it, the guide pages come first.
                boolean isUpdateGuide = PreferenceHelper.getInstance(SplashActivity.this).getBoolean("isUpdateGuide", false);
                startActivity(new Intent(SplashActivity.this, isUpdateGuide ? GuideActivity.class : MainActivity.class));
                finish();
            }
        });
    }
}

/*
 * Shows an ad image with a 4 second countdown on the skip text. The screen leaves through skipAd,
 * whether the timer ends or the user taps skip. skipAd sends users without a stored school to
 * school selection, logs in with the stored uuid when auto-login is on, and otherwise opens main.
 * A login response saves the session and a login failure resets the cart count; both then open
 * main and finish. Each start of the screen sets the isAdGuide preference to true.
 */
package com.bradelix.activity.login;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SelectSchoolActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.UserModel;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;

/**
 * 启动广告页
 */
public class SplashAdActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.iv_splash_ad)
    ImageView ivSplashAd;
    @Bind(R.id.tv_now_jump)
    TextView tvNow;

    private AdCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Picasso.with(this).load(R.mipmap.icon_splash_advertising_2).into(ivSplashAd);

        showTitleBar(false);

        PreferenceHelper.getInstance(this).putBoolean("isAdGuide", true);
        // Runs 4000 ms in total with a tick every 1000 ms. Each tick rewrites the skip text, and
        // onFinish calls skipAd.
        countDownTimer = new AdCountDownTimer(4000, 1000);
        countDownTimer.start();
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.tv_now_jump)
    public void onClickEvent() {
        // 手动跳过时停止倒计时，避免重复跳转
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        skipAd();
    }

    @Override
    public void onResponse(String result, int what) {
        // Only reached after the login request in skipAd. A non-null user is saved; main is
        // opened either way.
        UserModel userModel = JSON.parseObject(result, UserModel.class);
        if (userModel != null) {
            CommonUtils.saveUserSession(SplashAdActivity.this, userModel);
        }
        startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onFailure(Request call, IOException e, int what) {
        // A failed login resets the stored cart count to 0 before main opens.
        PreferenceHelper.getInstance(this).putInt("loginCartCount", 0);
        startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
        finish();
    }

    private void skipAd() {
        boolean isAutoLogin = PreferenceHelper.getInstance(this).getBoolean("isAutoLogin", false);

        String schoolStoreId = PreferenceHelper.getInstance(this).getString("schoolStoreid", "");

        // With no stored school, school selection opens with selectSchoolFlag 3.
        if (TextUtils.isEmpty(schoolStoreId)) {

            Intent selectSchoolIntent = new Intent(SplashAdActivity.this, SelectSchoolActivity.class);
            selectSchoolIntent.putExtra("selectSchoolFlag", 3);
            startActivity(selectSchoolIntent);
        } else {
            String uuid = PreferenceHelper.getInstance(this).getString("loginUuid", "");

            if (isAutoLogin) {

                // Auto-login with no uuid shows the failure toast and then falls through to open
                // main.
                if (TextUtils.isEmpty(uuid)) {
                    ToastUtils.getInstance().showToast(SplashAdActivity.this, R.string.toast_login_failure);
                } else {
                    HttpUtils.requestDefault(SplashAdActivity.this, "https://api.campus.example/a/app/login",new ApiParams(this)
                            .buildUuidStore(), this);
                    // Returns so this screen stays open until onResponse or onFailure navigates.
                    return;
                }
            }
            startActivity(new Intent(SplashAdActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling skipAd after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 倒计时
     */
    private class AdCountDownTimer extends CountDownTimer {

        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            skipAd();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds come from integer division: 2950 ms left shows "2S" before the skip
            // label.
            String seconds = String.valueOf(millisUntilFinished / 1000);
            tvNow.setText(Html.fromHtml("<font color='#FA1A30'>" + seconds + "S</font>  " +
                    getResources().getString(R.string.text_now_jump)));
        }
    }
}

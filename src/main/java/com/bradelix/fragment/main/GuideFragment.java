/*
 * Shows one page of an onboarding guide, with the image's resource id read from the fragment
 * arguments, and shows a finish button only on page position 3. Pressing it marks the guide done
 * and picks the next screen from stored preferences: the splash ad, the main screen, school
 * selection, or a delayed auto-login request. The fragment is its own HTTP callback, and every
 * outcome of that request ends on the main screen. All navigation goes through the activity saved
 * in onAttach, so clicks and callbacks rely on the fragment having been attached.
 */
package com.bradelix.fragment.main;

import okhttp3.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.login.SplashAdActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.main.SelectSchoolNewActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.model.UserModel;
import com.bradelix.utils.CommonUtils;

import java.io.IOException;

public class GuideFragment extends BaseFragment implements HttpCallback {

    @Bind(R.id.iv_guide_img)
    ImageView ivGuideImg;
    @Bind(R.id.btn_guide)
    Button btnGuide;
    private int currentPage = -1;
    private Activity activity;

    /**
     * The int is later used as a drawable resource id for the image background; it is stored under
     * "currentPager", the key initView reads back.
     */
    public static GuideFragment newInstance(int currentPage) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPager", currentPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentPage = getArguments().getInt("currentPager");
        // A value of -1 leaves the image background unset.
        if (currentPage != -1) {
            ivGuideImg.setBackgroundResource(currentPage);
        }
    }


    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // GONE removes the button from layout on every other page, so only position 3 offers the
        // finish action.
        btnGuide.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_guide)
    public void btnGuideEvent() { //完成引导设置开屏广告
        PreferenceHelper.getInstance(activity).putBoolean("isGuide", false);
        // If "isAdGuide" is unset (default false), the splash ad screen comes first and the login
        // and school checks are skipped.
        if (!PreferenceHelper.getInstance(activity).getBoolean("isAdGuide", false)) {
            activity.startActivity(new Intent(activity, SplashAdActivity.class));
            activity.finish();
        } else {
            boolean isAutoLogin = PreferenceHelper.getInstance(activity).getBoolean("isAutoLogin", false);
            String loginUuid = PreferenceHelper.getInstance(activity).getString("loginUuid", "");
            if (isAutoLogin) {
                // Auto-login is enabled but there is no stored uuid to log in with, so it reports
                // failure and opens the main screen without sending a request.
                if (TextUtils.isEmpty(loginUuid)) {
                    ToastUtils.getInstance().showToast(activity, R.string.toast_login_failure);
                    activity.startActivity(new Intent(activity,MainActivity.class));
                    activity.finish();
                } else {
                    // auto login after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HttpUtils.requestDefault(activity, "https://api.example/a/app/login", new ApiParams(activity).buildUuidStore(), GuideFragment.this);
                        }
                    }, 2000L);
                }
            } else {
                // Without a stored school store id the user is sent to school selection with flag
                // 3; this activity is not finished on this branch, unlike the others.
                if (TextUtils.isEmpty(PreferenceHelper.getInstance(activity).getString("schoolStoreid", ""))) {
                    Intent intent = new Intent(activity, SelectSchoolNewActivity.class);
                    intent.putExtra("selectSchoolFlag", 3);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        try {
            // A null result or any parse exception still goes to the main screen; only a parsed,
            // non-null user is saved as the session.
            UserModel user = JSON.parseObject(response, UserModel.class);
            if (user == null) {
                activity.startActivity(new Intent(activity,MainActivity.class));
                activity.finish();
            } else {
                CommonUtils.saveUserSession(activity, user);
                activity.startActivity(new Intent(activity,MainActivity.class));
                activity.finish();
            }
        } catch (Exception e) {
            activity.startActivity(new Intent(activity,MainActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onFailure(Request httpCall, IOException e, int requestCode) {
        // Login state is cleared before leaving, so a failed auto-login opens the main screen
        // logged out.
        CommonUtils.clearLoginState(activity);
        activity.startActivity(new Intent(activity,MainActivity.class));
        activity.finish();
    }
}

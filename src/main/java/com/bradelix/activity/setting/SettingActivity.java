/*
 * Settings screen: it shows the app version, the cache size and the stored toggle states, and
 * hides the account-only views for logged-out users. Taps on its rows open other screens, clear
 * the cache, check for an update or log out. Stored preferences ("isLogin", "isStart",
 * "isStartTui", "isAppNew") decide the initial state. The update check is asynchronous: the
 * request carries flag 5, and onResponse or onFailure use that flag to store "isAppNew", which the
 * next initView reads to show or hide the update badge. Logout clears the stored login state,
 * broadcasts a LoginEvent over EventBus and closes the screen.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.address.AddressManagerActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.model.UpdateAppModel;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CacheUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.DialogUpdateApp;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:设置
 */

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,HttpCallback {
    @Bind(R.id.tb_address_service)
    ToggleButton tbAddressService;
    @Bind(R.id.tb_tuisong)
    ToggleButton tbTuisong;
    @Bind(R.id.tv_account_safe)
    TextView tvAccountSafe;
    @Bind(R.id.tv_account_address)
    TextView tvAccountAddress;
    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @Bind(R.id.tv_account_about)
    TextView tvAccountAbout;
    @Bind(R.id.tv_version_title)
    TextView tvVersionTitle;
    @Bind(R.id.iv_update_new)
    ImageView ivUpdateNew;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.rl_update_version)
    RelativeLayout rlUpdateVersion;
    @Bind(R.id.btn_quit)
    Button btnQuit;
    @Bind(R.id.lineview_two)
    View lineViewTwo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_setting);
        tvVersion.setText(ActivityUtils.getVersionName(SettingActivity.this) + "");
        try {
            // getTotalCacheSize may throw; any exception leaves the label at "0M" instead of
            // stopping the screen from opening.
            String ca = CacheUtils.getTotalCacheSize(this);
            tvCache.setText( ca);
        } catch (Exception e) {
            tvCache.setText( "0M");
            e.printStackTrace();
        }
        // With no stored value, the address toggle starts off and the push toggle starts on.
        tbAddressService.setChecked(PreferenceHelper.getInstance(this).getBoolean("isStart",false));
        tbTuisong.setChecked(PreferenceHelper.getInstance(this).getBoolean("isStartTui",true));
        // The listener is attached after setChecked, so restoring the saved state does not fire
        // onCheckedChanged. Only the push toggle gets a listener.
        tbTuisong.setOnCheckedChangeListener(this);
        /**
         * 只有登陆的时候才显示
         */
        if (!PreferenceHelper.getInstance(this).getBoolean("isLogin", false)) {
            // A missing "isLogin" counts as logged out, so the two account rows, the lineViewTwo
            // view and the quit button are all hidden.
            tvAccountSafe.setVisibility(View.GONE);
            tvAccountAddress.setVisibility(View.GONE);
            lineViewTwo.setVisibility(View.GONE);
            btnQuit.setVisibility(View.GONE);
        }
        // "isAppNew" is written by the update-check callbacks below, so the badge reflects the
        // outcome of the last check rather than a fresh one.
        if (PreferenceHelper.getInstance(this).getBoolean("isAppNew", false)){
            ivUpdateNew.setVisibility(View.VISIBLE);
        }else{
            ivUpdateNew.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.tv_account_safe, R.id.tv_account_address, R.id.rl_clean_cache, R.id.tv_account_about,
            R.id.rl_update_version, R.id.btn_quit})
    public void onEventClick(View view) {
        // All six clickable views land here, and the switch on the view id picks the action. An id
        // without a case does nothing.
        switch (view.getId()) {
            case R.id.tv_account_safe://账号安全
                // The extra values passed here and to the other screens (0, 1, 7) are read by the
                // target activities; this class only passes them on.
                ActivityUtils.startActivityWithExtra(this, SetupPwdActivity.class, "typeFlag", 0);
                break;
            case R.id.tv_account_address://地址管理
                ActivityUtils.startActivityWithExtra(this, AddressManagerActivity.class, "shippingAddressFlag", 1);
                break;
            case R.id.rl_clean_cache://清除缓存

                // The size is read again after clearing rather than set to a fixed value, so the
                // label shows whatever remains. If that read fails, the old size stays on screen.
                CacheUtils.clearCache(this);

                ToastUtils.getInstance().showLong(this, R.string.text_clean_ok);
                String ca = null;
                try {
                    ca = CacheUtils.getTotalCacheSize(this);
                    tvCache.setText( ca);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_account_about://关于
                ActivityUtils.startActivityWithExtra(this, WebViewActivity.class, "typeFlag", 7);
                break;
            case R.id.rl_update_version://版本升级
                // Flag 5 tags this request so that onResponse and onFailure can tell its reply
                // apart. No parameters are sent.
                HttpUtils.requestWithLoadingText(this, "https://api.shop.example/a/api/4.0/version/android_app", null, this, R.string.text_loading_update_app, 5);
                break;
            case R.id.btn_quit://退出登录
                // dialog is final so that both button listeners can dismiss the same instance.
                final MaterialDialogBuilder dialog = new MaterialDialogBuilder(SettingActivity.this);
                dialog.setMessage(getResources().getString(R.string.prompt_sure_exit))
                        .setPositiveButton(getResources().getString(R.string.btn_sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                /**
                                 * 清除缓存登陆状态
                                 */
                                CommonUtils.clearLoginState(SettingActivity.this);
                                // The event is posted after the login state is cleared, so
                                // subscribers already see the logged-out state when they handle
                                // it.
                                EventBus.getDefault().post(new LoginEvent());
                                finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onResponse(String result, int flag) {
        // Only flag 5, the update check, is handled; replies with other flags are ignored.
        if (flag == 5) {
            String jsonResult = JsonUtils.getJsonString(result, "result", "");
            if (!TextUtils.isEmpty(jsonResult)) {
                UpdateAppModel updateAppModel = JSON.parseObject(jsonResult, UpdateAppModel.class);
                if (updateAppModel != null) {
                    // Any value other than the string "0", including null, counts as true. For
                    // example, "1" gives true, "0" gives false and a missing value gives true.
                    updateAppModel.isEnforceUpdate = !TextUtils.equals("0", updateAppModel.isMandatoryUpdate);
                    updateAppModel.isShowGuideFlag = !TextUtils.equals("0", updateAppModel.isShowGuide);
                    //判断如果是旧版本,才进行更新的dialog展示
                    if (CommonUtils.parseIntOrDefault(updateAppModel.versionCode, 0) > ActivityUtils.getVersionCode(this)) {
                        PreferenceHelper.getInstance(this).putBoolean("isAppNew",true).putBoolean("isUpdateGuide", updateAppModel.isShowGuideFlag);
                        DialogUpdateApp dialogUpdateApp = new DialogUpdateApp(this, updateAppModel);
                        dialogUpdateApp.show();
                    } else {
                        PreferenceHelper.getInstance(this).putBoolean("isAppNew",false).putBoolean("isUpdateGuide", updateAppModel.isShowGuideFlag);
                        ToastUtils.getInstance().show(this, R.string.text_app_update_already_new_version);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {
        // A failed check resets both flags to false, so the badge is hidden on the next visit.
        if (flag == 5) {
            PreferenceHelper.getInstance(this).putBoolean("isAppNew",false).putBoolean("isUpdateGuide", false);
        }
    }
}

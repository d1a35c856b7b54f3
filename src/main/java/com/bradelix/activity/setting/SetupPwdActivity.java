/*
 * Resets the login password using an SMS code sent to the stored login phone. initView sets the
 * title from the caller's "typeFlag", shows the masked phone, and configures the verification-code
 * view with the phone, this activity as its callback and the SMS endpoint. onEventClick validates
 * the input and posts the phone, the code and the MD5 hash of the new password to the
 * password-recovery endpoint. In onResponse, flag 1 starts the code view's countdown and flag 2,
 * the flag the submit uses, opens the success screen. Unlike the pay-password screen, this screen
 * never sets the password hint.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.Md5Utils;
import com.bradelix.view.PwdEditView;
import com.bradelix.view.VerificationCodeView;

import java.io.IOException;

public class SetupPwdActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.et_ver_code)
    VerificationCodeView etVerCode;

    @Bind(R.id.et_pwd)
    PwdEditView etPwd;

    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Bind(R.id.tv_call_phone)
    TextView tvCallPhone;

    /**
     * Used only to choose the title, and initView replaces this default.
     */
    private int flagType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, the first account_safe title, so this screen's default differs
        // from the pay-password screen's default of 1.
        flagType = getIntent().getIntExtra("typeFlag", 0);
        setTitleText(getAccountSafeTitle(flagType));
        tvPhone.setText(getResources().getString(R.string.text_verification_phone)
                + CommonUtils.maskPhoneNumber(PreferenceHelper.getInstance(this).getString(
                "loginPhone", "")));
        // Replies from the code view come back through onResponse.
        etVerCode.setCallback(this);
        etVerCode.setPhone(PreferenceHelper.getInstance(this).getString(
                "loginPhone", ""));
        etVerCode.setValidCodeURL("https://api.backend.example/a/app/updatePwdSMSgenerate");
    }

    @OnClick({R.id.btn_submit, R.id.tv_call_phone})
    public void onEventClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: // 提交修改
                String verifyCode = etVerCode.getText();
                String password = etPwd.getText();
                // Empty code, empty password and bad format are checked in that order, and each
                // stops before the request. The code field's error is cleared once it has text.
                if (TextUtils.isEmpty(verifyCode)) {
                    etVerCode.showError();
                    return;
                }
                etVerCode.clearError();
                if (TextUtils.isEmpty(password)) {
                    etPwd.showErrorFrame();
                    return;
                }
                if (!CommonUtils.isValidPassword(password)) {
                    etPwd.showPrompt(R.string.hint_text_input_pwd_matches);
                    return;
                }

                etPwd.hidePrompt();
                // The login phone is read from preferences at submit time. Flag 2 routes the reply
                // to the success screen, and only the password's MD5 hash is put into the
                // parameters.
                HttpUtils.requestWithLoadingText(this, "https://api.backend.example/a/app/recoverPassword", new ApiParams(this)
                                .buildResetPassword(PreferenceHelper.getInstance(this).getString(
                                        "loginPhone", ""), verifyCode, Md5Utils.md5(password)),
                        this, R.string.toast_phone_verification, 2);
                break;
            case R.id.tv_call_phone:
                // Final so the listeners can dismiss it. The positive button closes the dialog and
                // dials the support number from the string resources.
                final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
                dialog.setMessage(getResources().getString(R.string.text_customer_phone))
                        .setPositiveButton(getResources().getString(R.string.btn_call_phone),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        ActivityUtils.callPhone(SetupPwdActivity.this,
                                                getResources().getString(R.string.help_kefu_phone));
                                    }
                                }).setNegativeButton(getResources().getString(R.string.btn_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the code countdown when the screen goes away. The null checks cover a view or
        // timer that was never set up.
        if (etVerCode != null && etVerCode.getTimeCount() != null) {
            etVerCode.getTimeCount().cancel();
        }
    }

    private String getAccountSafeTitle(int i) {
        // For example, flagType 0 returns the first entry, and a flag beyond the array's length
        // throws.
        return getResources().getStringArray(R.array.account_safe)[i];
    }

    @Override
    public void onResponse(String response, int flag) {
        if (flag == 1) {
            etVerCode.getTimeCount().start();
        }
        if (flag == 2) {
            startActivity(new Intent(SetupPwdActivity.this, SetupPwdSuccessActivity.class));
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {

    }

}

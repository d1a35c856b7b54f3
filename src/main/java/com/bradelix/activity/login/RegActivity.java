/*
 * Runs the registration screen. It checks phone, verification code and password in that order,
 * marks the first bad field and stops there; if all pass, it posts the registration request. The
 * response tagged 2 hands the phone back to the caller and closes the screen. The same click
 * handler also opens the user protocol page or a dialog offering to call customer service. The
 * verification view is tied to the phone field and to this activity as HTTP callback, and
 * onDestroy cancels its countdown. A scan result with request code 20 fills the recommend field.
 */
package com.bradelix.activity.login;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.PromptEditView;
import com.bradelix.view.PwdEditView;
import com.bradelix.view.RecommendCodeEditView;
import com.bradelix.view.VerificationCodeView;

import java.io.IOException;

/**
 * 注册页面
 */
public class RegActivity extends BaseActivity implements HttpCallback{

    /**
     * These fields are filled by the view binder, so they stay null until binding has run.
     */
    @Bind(R.id.et_phone)
    PromptEditView etPhone;
    @Bind(R.id.et_ver_code)
    VerificationCodeView etVerification;
    @Bind(R.id.et_recommend)
    RecommendCodeEditView etRecommend;
    @Bind(R.id.et_pwd)
    PwdEditView etPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    /**
     * The verification view receives the phone field and this activity as its callback. onResponse
     * starts its timer when what is 1.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_fast_regist);

        etPhone.setHintText(R.mipmap.icon_account_normal, R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);

        etVerification.setPhoneInput(etPhone, this);
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.btn_reg, R.id.tv_user_protocol, R.id.tv_call_phone})
    public void onClickEvent(View view) {

        // All four values are read before the switch, though only the register branch uses them.
        String phone = etPhone.getText();
        String verification = etVerification.getText();
        String pwd = etPwd.getText();
        String recommend = etRecommend.getText();

        switch (view.getId()) {
            case R.id.btn_reg:

                // An empty phone marks the field's frame and stops, so the format check below only
                // ever sees non-empty text.
                if (TextUtils.isEmpty(phone)) {
                    etPhone.showErrorFrame();
                    return;
                }
                // Accepts numbers such as 13812345678: a 13 to 19 prefix followed by 8
                // more digits. A failed match only shows a toast.
                if (!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                    ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
                    return;
                } else {
                    etPhone.showNormalFrame();
                }

                // This check is reached only with a well-formed phone. An empty code shows the
                // code view's error; a non-empty code clears any earlier error.
                if (TextUtils.isEmpty(verification)) {
                    etVerification.showError();
                    return;
                } else {
                    etVerification.clearError();
                }

                if (TextUtils.isEmpty(pwd)) {
                    etPwd.showErrorFrame();
                    return;
                }
                // The password rules are held in CommonUtils.isValidPassword. A failure shows an
                // inline prompt on the field instead of a toast.
                if (!CommonUtils.isValidPassword(pwd)) {
                    etPwd.showPrompt(R.string.hint_text_input_pwd_matches);
                    return;
                } else {
                    etPwd.hidePrompt();
                }

                // Request code 2 is the value onResponse checks to finish registration. The
                // recommend code may be empty.
                HttpUtils.requestWithLoadingText(this, "https://api.campus.example/a/app/regist",new ApiParams(this)
                        .buildRegister(phone, verification, pwd, recommend), this, R.string.toast_phone_register, 2);

                break;
            case R.id.tv_user_protocol:
                // Opens the web view activity with the extra typeFlag set to 1.
                ActivityUtils.startActivityWithExtra(this, WebViewActivity.class, "typeFlag", 1);
                break;
            case R.id.tv_call_phone:
                // The dialog is declared final so both button listeners can dismiss it. The
                // positive button dismisses first and then dials the number taken from resources.
                final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
                dialog.setMessage(getResources().getString(R.string.text_customer_phone))
                        .setPositiveButton(getResources().getString(R.string.btn_call_phone),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        ActivityUtils.callPhone(RegActivity.this, getResources().getString(R.string.text_call_customer_phone));
                                    }
                                }).setNegativeButton(getResources().getString(R.string.btn_cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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
    public void onDestroy() {
        super.onDestroy();
        // The view may be null if binding never ran, and its timer may never have been created.
        // Cancelling keeps its ticks from reaching a destroyed screen.
        if (etVerification != null) {
            if (etVerification.getTimeCount() != null) {
                etVerification.getTimeCount().cancel();
            }
        }
    }

    @Override
    public void onResponse(String result, int what) {
        if (what == 1) {
            etVerification.getTimeCount().start();
        }
        // The launching intent is reused as the result, so the caller receives RESULT_OK with the
        // entered phone under loginPhone.
        if (what == 2) {
            ToastUtils.getInstance().showSuccessToast(this, R.string.toast_reg_success);

            Intent intent = getIntent();
            intent.putExtra("loginPhone", etPhone.getText());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Network failures get no handling on this screen, so the form keeps what was entered.
     */
    @Override
    public void onFailure(Request call, IOException e, int what) {

    }

    /**
     * 处理扫码返回的推荐码
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request code 20 and RESULT_OK are needed. Any other result, including a cancelled
        // scan, leaves the recommend field unchanged.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            String info =  data.getStringExtra("scanCode");

            String code;

            // Keeps the text after the first '=': "ref=AB12" gives "AB12" and "a=b=c" gives "b=c".
            // Text with no '=' is used whole.
            if (info.contains("=")) {
                code = info.substring(info.indexOf("=") + 1, info.length());
            } else {
                code = info;
            }
            etRecommend.setText(code);
        }
    }


}

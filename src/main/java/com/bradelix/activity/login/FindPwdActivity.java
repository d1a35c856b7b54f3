/*
 * Resets a forgotten password using a phone number, an SMS verification code and a new password.
 * The code view takes its number from etPhone. onClickEvent checks the three inputs in order and
 * sends the reset with request code 2, MD5-hashing the password first. On the reply to code 2 the
 * activity hands the phone number back to its caller and closes, so LoginActivity can prefill it.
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
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.Md5Utils;
import com.bradelix.view.PromptEditView;
import com.bradelix.view.PwdEditView;
import com.bradelix.view.VerificationCodeView;

import java.io.IOException;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity implements HttpCallback {
	@Bind(R.id.et_phone) PromptEditView etPhone;
	@Bind(R.id.et_ver_code) VerificationCodeView etVerification;
	@Bind(R.id.et_pwd) PwdEditView etPwd;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_find_pwd;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.title_bar_text_find_pwd);
		
		etPhone.setHintText(R.mipmap.icon_account_normal, R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);
		etVerification.setPhoneInput(etPhone, this);
		etVerification.setValidCodeURL("https://api.example/a/app/updatePwdSMSgenerate");
	}
	
	@OnClick({R.id.btn_sure,R.id.tv_call_phone})
	public void onClickEvent(View view){
		final String phone = etPhone.getText();
		final String verCode = etVerification.getText();
		final String pwd = etPwd.getText();
		
		switch(view.getId()){
		case R.id.tv_call_phone:
			final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
			dialog.setMessage(getResources().getString(R.string.text_customer_phone))
			.setPositiveButton(getResources().getString(R.string.btn_call_phone), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					ActivityUtils.callPhone(FindPwdActivity.this, 
							getResources().getString(R.string.text_call_customer_phone));
				}
			}).setNegativeButton(getResources().getString(R.string.btn_cancel), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		case R.id.btn_sure:
			if(TextUtils.isEmpty(phone)){
				etPhone.showErrorFrame();
				return;
			}
			// Same 11-digit rule as the login screens: a 1, then 3 to 9, then nine digits. For
			// example, 15912345678 passes and 10012345678 fails.
			if(!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
				ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
				return;
			}
			etPhone.showNormalFrame();
			
			if(TextUtils.isEmpty(verCode)){
				etVerification.showError();
				return;
			}
			etVerification.clearError();
			
			// The password is checked only after phone and code pass. An empty password shows the
			// error frame, and CommonUtils.isValidPassword decides whether the format prompt
			// appears.
			if(TextUtils.isEmpty(pwd)){
				etPwd.showErrorFrame();
				return;
			}
			if(!CommonUtils.isValidPassword(pwd)){
				etPwd.showPrompt(R.string.hint_text_input_pwd_matches);
				return;
			}
			etPwd.hidePrompt();
			
			// Only the MD5 hash of the password goes into the request; the plain text is not sent.
			HttpUtils.requestWithLoadingText(this, "https://api.example/a/app/recoverPassword",
				new ApiParams(this).buildResetPassword(phone, verCode, Md5Utils.md5(pwd)),
				this, R.string.toast_phone_verification, 2);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the code view's timer when the screen is destroyed. The null checks cover an
		// unbound view or a view with no timer.
		if(etVerification != null && etVerification.getTimeCount() != null){
			etVerification.getTimeCount().cancel();
		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		LogUtils.log(TAG, response);
		// No request in this class uses code 1; when such a reply arrives, the view's countdown
		// timer is started.
		if(requestCode == 1){
			etVerification.getTimeCount().start();
		}
		if(requestCode == 2){
			// The reply body is not inspected, so any response to code 2 counts as success. The
			// launching intent is reused as result data, carrying loginPhone back to
			// LoginActivity's request 21.
			Intent data = getIntent();
			data.putExtra("loginPhone", etPhone.getText());
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onFailure(Request call, IOException exception, int requestCode) {
		
	}
}

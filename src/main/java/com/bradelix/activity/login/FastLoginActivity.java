/*
 * Logs a user in with a phone number and an SMS verification code instead of a password. initView
 * wires the phone field into the code view. onClickEvent validates both inputs and posts the login
 * with request code 2. onResponse stores the returned session, asks the server to update the
 * user's area with code 3, then either opens the main screen or reports success to the caller and
 * closes. The call-phone text opens a dialog that can dial the customer phone number.
 */
package com.bradelix.activity.login;

import okhttp3.Request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.UserModel;
import com.bradelix.model.event.LoginEvent;
import com.bradelix.model.event.UpdateSchoolInfoEvent;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.PromptEditView;
import com.bradelix.view.VerificationCodeView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速登录
 */
public class FastLoginActivity extends BaseActivity implements HttpCallback {
	@Bind(R.id.et_phone) PromptEditView etPhone;
	@Bind(R.id.et_ver_code) VerificationCodeView etVerification;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_fast_login;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.title_bar_text_login_fast);
		
		etPhone.setHintText(R.mipmap.icon_account_normal, R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);
		// The code view is given etPhone and this activity as its callback. No request in this
		// class uses code 1, which onResponse handles by starting the view's timer.
		etVerification.setPhoneInput(etPhone, this);
		etVerification.setValidCodeURL("https://api.example/a/app/idiotsSMSgenerate");
	}

	@OnClick({R.id.btn_login,R.id.tv_call_phone})
	public void onClickEvent(View view){
		final String phone = etPhone.getText();
		final String verCode = etVerification.getText();
		
		switch(view.getId()){
		case R.id.tv_call_phone:
			final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
			dialog.setMessage(getResources().getString(R.string.text_customer_phone))
			.setPositiveButton(getResources().getString(R.string.btn_call_phone), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					ActivityUtils.callPhone(FastLoginActivity.this, 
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
		case R.id.btn_login:
			if(TextUtils.isEmpty(phone)){
				etPhone.showErrorFrame();
				return;
			}
			// Accepts exactly 11 digits: a 1, then 3 to 9, then nine more digits. For example,
			// 13812345678 passes, while 12812345678 and the 10-digit 1381234567 fail.
			if(!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
				ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
				return;
			}
			// The phone frame goes back to normal only once both phone checks pass, so a later
			// failure on the code leaves it normal.
			etPhone.showNormalFrame();
			
			if(TextUtils.isEmpty(verCode)){
				etVerification.showError();
				return;
			}
			etVerification.clearError();
			
			// Request code 2 is what onResponse matches to treat the reply as the login result.
			HttpUtils.requestWithLoadingText(this, "https://api.example/a/app/quickRegnLogin",
					new ApiParams(this).buildRegisterCode(phone, verCode),
					this, R.string.hint_text_login_loading_data, 2);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the code view's timer so it does not keep running after the screen is destroyed.
		// The null checks cover a view that was never bound or a view with no timer.
		if(etVerification != null && etVerification.getTimeCount() != null){
			etVerification.getTimeCount().cancel();
		}
	}
	
	@Override
	public void onResponse(String response, int requestCode) {
		LogUtils.log(TAG, response);
		if(requestCode == 1){
			etVerification.getTimeCount().start();
		}
		if(requestCode == 2){
			try {
				// A null parse result ends handling without saving anything or closing the screen.
				UserModel user = JSON.parseObject(response, UserModel.class);
				if(user == null) return;
				// Saves the phone number as loginAccount and turns isAutoLogin on; unlike password
				// login, no password is stored here.
				PreferenceHelper.getInstance(this).put("loginAccount", etPhone.getText()).put("isAutoLogin", true);
				CommonUtils.saveUserSession(this, user);
				// The reply to request code 3 comes back to this same onResponse but matches
				// neither branch, so it is only logged.
				HttpUtils.requestWithDialogFlag(this, "https://api.example/a/api/5.0/address/updateUserArea",
						new ApiParams(this).buildAreaHyxx(), this,
						false, 3);
				EventBus.getDefault().post(new UpdateSchoolInfoEvent());
				// typeFlag defaults to 1 when the caller sets none. With 2, MainActivity opens and
				// this screen stays. Any other value posts LoginEvent with the cart count (0 as
				// the fallback), returns RESULT_OK and closes. LoginActivity's request 22 uses
				// that result to close itself too.
				int typeFlag = getIntent().getIntExtra("typeFlag", 1);
				if(typeFlag == 2){
					startActivity(new Intent(this, MainActivity.class));
				}else{
					EventBus.getDefault().post(new LoginEvent(CommonUtils.parseIntOrDefault(String.valueOf(user.getCartCount()), 0)));
					setResult(Activity.RESULT_OK);
					finish();
				}
			} catch (Exception ex) {
				LogUtils.log(TAG, String.valueOf(ex));
			}
		}
	}

	@Override
	public void onFailure(Request call, IOException exception, int requestCode) {
		
	}
}

/*
 * Password login screen that also opens registration, password recovery and SMS login. loginEvent
 * validates the phone and password and sends the login with request code 1. onResponse stores the
 * account and session, requests an area update with code 3, then either opens the main screen or
 * posts a login event and closes. onActivityResult prefills the phone number returned by
 * registration or recovery, and closes this screen after a successful SMS login.
 */
package com.bradelix.activity.login;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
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
import com.bradelix.utils.Md5Utils;
import com.bradelix.view.PromptEditView;
import com.bradelix.view.PwdEditView;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements HttpCallback {
	@Bind(R.id.et_phone) PromptEditView etPhone;
	@Bind(R.id.et_pwd) PwdEditView etPwd;
	@Bind(R.id.iv_head_lanmao) ImageView ivLanMao;
	@Bind(R.id.tv_operate) TextView tvLogin;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.title_bar_text_login);
		
		// The tv_operate text shows the register label, matching the registration screen it opens
		// in loginEvent.
		tvLogin.setText(R.string.btn_text_register);
		etPhone.setHintText(R.mipmap.icon_account_normal, R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);
		etPwd.setEyeIcon(ivLanMao, R.string.hint_text_input_pwd);
		
		// Prefills a phone number handed in through the loginPhone extra; getStringExtra yields
		// null when the extra is absent.
		etPhone.setText(getIntent().getStringExtra("loginPhone"));
	}
	
	@OnClick({R.id.btn_login, R.id.tv_operate, R.id.tv_froget_pwd, R.id.tv_fast_login})
	public void loginEvent(View view){
		switch(view.getId()){
		case R.id.btn_login:
			String phone = etPhone.getText();
			String password = etPwd.getText();
			
			if(TextUtils.isEmpty(phone)){
				etPhone.showErrorFrame();
				return;
			}
			// Same 11-digit check as the SMS screens. For example, 15912345678 passes and
			// 10012345678 fails on its second digit.
			if(!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
				ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
				return;
			}
			etPhone.showNormalFrame();
			
			// Only emptiness is checked here; unlike FindPwdActivity, no format rule is applied to
			// the password.
			if(TextUtils.isEmpty(password)){
				etPwd.showErrorFrame();
				return;
			}
			// The password is MD5-hashed before sending, and code 1 marks the reply as the login
			// result.
			HttpUtils.requestWithLoadingText(this, "https://api.example/a/app/login",
					new ApiParams(this).buildLogin(phone, Md5Utils.md5(password)), this, R.string.hint_text_login_loading_data, 1);
			break;
		case R.id.tv_operate:
			// Registration and recovery share request 21, so whichever returns RESULT_OK prefills
			// the phone field.
			startActivityForResult(new Intent(this, RegActivity.class), 21);
			break;
		case R.id.tv_froget_pwd:
			startActivityForResult(new Intent(this, FindPwdActivity.class), 21);
			break;
		case R.id.tv_fast_login:
			// typeFlag is passed on so the SMS login ends the same way this screen would.
			int typeFlag = getIntent().getIntExtra("typeFlag", 1);
			Intent i = new Intent(this, FastLoginActivity.class);
			i.putExtra("typeFlag", typeFlag); 
			startActivityForResult(i, 22);
			break;
		}
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if(requestCode == 1){
			try {
				UserModel user = JSON.parseObject(response, UserModel.class);
				if(user == null) return;
				PreferenceHelper.getInstance(this).put("loginAccount", etPhone.getText())
			    .put("loginPwd", etPwd.getText()).put("isAutoLogin", true);
				CommonUtils.saveUserSession(this, user);
				// The reply to code 3 comes back to onResponse but matches no branch.
				HttpUtils.requestWithDialogFlag(this, "https://api.example/a/api/5.0/address/updateUserArea",
						new ApiParams(this).buildAreaHyxx(), this,
						false, 3);
				EventBus.getDefault().post(new UpdateSchoolInfoEvent());
				int typeFlag = getIntent().getIntExtra("typeFlag", 1);
				// With typeFlag 2 the main screen opens and this one stays. Otherwise LoginEvent
				// carries the cart count (0 as the fallback), and the screen closes without
				// setting a result.
				if(typeFlag == 2){
					startActivity(new Intent(this, MainActivity.class));
				}else{
					EventBus.getDefault().post(new LoginEvent(CommonUtils.parseIntOrDefault(String.valueOf(user.getCartCount()), 0)));
					finish();
				}
			} catch (Exception ex) {
				// Any exception is printed and the screen stays open.
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Request call, IOException exception, int requestCode) {
		
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so the push-up-out animation plays on every close, including
		// closes triggered from onActivityResult.
		overridePendingTransition(R.anim.push_up_stay, R.anim.push_up_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks test resultCode, so a child screen that returns without RESULT_OK leaves the
		// field and the screen untouched.
		if(requestCode == 21 && resultCode == RESULT_OK){
			etPhone.setText(data.getStringExtra("loginPhone"));
		}
		// FastLoginActivity returns RESULT_OK only after a successful SMS login whose typeFlag is
		// not 2, so this screen closes behind it.
		if(requestCode == 22 && resultCode == RESULT_OK){
			finish();
		}
	}
}

/*
 * Credit registration screen. initView fills the phone from the saved "loginPhone" preference,
 * locks that field, links the verification-code view to it, and builds the success dialog with a
 * masked-phone greeting. The register button checks phone then code and posts phone, code and the
 * saved "loginPwd" with flag 2. onSuccess starts the countdown on flag 1, and on flag 2 shows the
 * dialog whose button opens XyLoginActivity with the phone. onDestroy cancels the countdown.
 */
package com.bradelix.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.credit.view.XyCustomRegSuccessDiglog;
import com.bradelix.credit.view.XyVerificationCodeView;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.PromptEditView;

import java.io.IOException;

import okhttp3.Request;

/** 
 * 类描述：信用注册页面
 */
public class XyRegActivity extends BaseActivity implements ResultCallBack{
	@Bind(R.id.tv_gz_account)
	TextView tvGzAccount;
	@Bind(R.id.et_phone)
	PromptEditView etPhone;
	@Bind(R.id.btn_reg)
	Button btnReg;
	@Bind(R.id.et_ver_code)
	XyVerificationCodeView etVerification;//验证码组件
	
	/**
	 * Holds the greeting text passed to the dialog; the local phone variable in onClickEvent
	 * shadows this field.
	 */
	private String phone = "";
	private XyCustomRegSuccessDiglog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xy_reg);
	}
	
	/** 
    *类描述:初始化Ui
    */
	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);//设置返回按钮
		((TextView)findViewById(R.id.tv_title)).setText(R.string.titlebar_xinyong_text_reg);
		
		//设置手机编辑框
		etPhone.setHintText(R.drawable.icon_account_normal,R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);
		//读取已保存的手机号
		etPhone.setText(SharedUtils.getInstance(this).getString("loginPhone", ""));
		
		//初始化验证码组件
		etVerification.initData(etPhone,this);
		// Without focus and without a key listener the field cannot be typed into, so the phone
		// can only come from the saved preference.
		etPhone.getEtContent().setFocusable(false);
		etPhone.getEtContent().setKeyListener(null);
		
		// The greeting is built once here, from the saved phone masked by AppUtils.hidePhone;
		// later changes to the preference do not update the dialog.
		phone = "亲爱的用户"+AppUtils.hidePhone(SharedUtils.getInstance(this).getString("loginPhone", ""));
		dialog = new XyCustomRegSuccessDiglog(this, R.style.StrogeDialog,phone);
	}
	/** 
     *类描述:设置Button的监听事件，使用OnClick后无需findViewById
     */
	@OnClick({R.id.btn_reg,R.id.tv_gz_account,R.id.tv_user_protocol})
	public void onClickEvent(View v) {
		// trim drops surrounding whitespace, so a padded number is still checked and sent without
		// it.
		String phone = etPhone.getText().toString().trim();
		String verCode = etVerification.getText();
		// The password is not typed on this screen; it is read from the saved "loginPwd"
		// preference and is empty if none is stored.
		String pwd = SharedUtils.getInstance(this).getString("loginPwd", "");
		switch (v.getId()) {
		case R.id.btn_reg://注册
			if (TextUtils.isEmpty(phone)) {
				etPhone.showErrorFrame();
				break;
			}else if(!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
				ToastUtils.getInstance().makeText(XyRegActivity.this, R.string.hint_text_input_phone_matches);
				break;	
			}
			etPhone.showNormalFrame();
			if (TextUtils.isEmpty(verCode)) {
				etVerification.showErrorFrame();
				break;
			}
			etVerification.hideErrorMsg();
			
			// Flag 2 is the value onSuccess checks before showing the registration dialog.
			OKHttpUtils.postAsync(this, "https://192.168.0.186:8090/qgxinyong/f/app/saveUser", new RequestParams(this).getXyRegisterParams(phone,verCode, pwd), this,R.string.toast_phone_register,2);
			break;
			
		case R.id.tv_user_protocol://用户协议
			AndroidUtils.startActivity(this, WebViewActivity.class, "typeFlag", 1);
			break;
			
		case R.id.tv_gz_account://登录
			startActivity(new Intent(this, XyLoginActivity.class));
			break;
			
		}
	}


	@Override
	public void onFailure(Request request, IOException e, int flag) {
		
	}


	@Override
	public void onSuccess(String response, int flag) {
		if(flag==1){
			etVerification.getTimeCount().start();
		}
		
		if(flag == 2){
			// The dialog is created in initView; this check returns early if a response arrives
			// while it is still null.
			if(dialog==null)
				return;
			dialog.show();
			// The listener is attached after show and is set again on each flag-2 success.
			dialog.onClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//启动登录页面
					AndroidUtils.startActivity(XyRegActivity.this, XyLoginActivity.class, "loginPhone", etPhone.getText());
					
				}
			});
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled only when it exists, so it does not keep running after the
		// screen is destroyed.
		if(etVerification.getTimeCount()!=null){
			etVerification.getTimeCount().cancel();//销毁timer
		}
	}
}

/*
 * Credit login screen. initView sets the phone and password hints and fills the phone from the
 * "loginPhone" intent extra. The login button opens XyRollIdentifyActivity and the protocol link
 * shows a toast. The forgot-password link starts XyFindPwdActivity for a result with request code
 * 21. onActivityResult puts the returned "loginPhone" into the phone field when that request ends
 * with RESULT_OK.
 */
package com.bradelix.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.view.PromptEditView;
import com.bradelix.view.PwdEditView;

/** 
 * 类描述：信用登录页面
 */
public class XyLoginActivity extends BaseActivity {
	
	@Bind(R.id.et_pwd)
	PwdEditView	etPwd;	
	
	@Bind(R.id.et_phone)
	PromptEditView etPhone;
	@Bind(R.id.btn_login)
	Button btnLogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xy_login);
	}
	
	/** 
    *类描述:初始化Ui
    */
	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);//设置返回按钮
		((TextView)findViewById(R.id.tv_title)).setText(R.string.titlebar_xinyong_text_login);
		
		//设置手机编辑框
		etPhone.setHintText(R.drawable.icon_account_normal,R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);
		etPwd.setHint(R.string.hint_text_input_pwd);
		
		//注册页面跳转过来,初始化电话号码
		etPhone.setText(getIntent().getStringExtra("loginPhone"));
	}
	/** 
     *类描述:设置Button的监听事件，使用OnClick后无需findViewById
     */
	@OnClick({R.id.btn_login,R.id.tv_froget_pwd,R.id.tv_gz_user_Protocol})
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_froget_pwd://找回密码
			// Request code 21 must match the check in onActivityResult, which reads the phone back
			// from the result.
			startActivityForResult(new Intent(this, XyFindPwdActivity.class), 21);
			break;
		case R.id.btn_login://登录
			startActivity(new Intent(this, XyRollIdentifyActivity.class));
			break;
		case R.id.tv_gz_user_Protocol://用户协议
			ToastUtils.getInstance().makeText(this, "果子用户协议");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions are required. A return via back gives RESULT_CANCELED, usually with a
		// null data intent, so data.getStringExtra is only reached on RESULT_OK.
		if(requestCode==21 && resultCode==RESULT_OK){
			etPhone.setText(data.getStringExtra("loginPhone"));
		}
	}
}

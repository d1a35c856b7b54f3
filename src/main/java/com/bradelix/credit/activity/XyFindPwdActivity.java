/*
 * Password-recovery screen. initView fills the phone field from the saved "loginPhone" preference,
 * links the verification-code view to that field with this activity as its callback, and sets the
 * code URL. The confirm button checks phone, code and password in that order, marks the first bad
 * field and stops there. onSuccess starts the code countdown when the flag is 1 and otherwise
 * shows a success dialog. onDestroy cancels that countdown.
 */
package com.bradelix.credit.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.SharedUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.credit.view.XyVerificationCodeView;
import com.bradelix.http.ResultCallBack;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.PromptEditView;
import com.bradelix.view.PwdEditView;

import java.io.IOException;

import okhttp3.Request;

/** 
 * 类描述：信用-找回密码页面
 */
public class XyFindPwdActivity extends BaseActivity implements ResultCallBack{
	@Bind(R.id.et_phone)
	PromptEditView etPhone;
	@Bind(R.id.et_pwd)
	PwdEditView	etPwd;	
	@Bind(R.id.et_ver_code)
	XyVerificationCodeView etVerification;//验证码组件
	@Bind(R.id.btn_sure)
	Button btnSure;

	private final String TAG = XyFindPwdActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activty_xy_find_pwd);
	}
	/** 
    *类描述:初始化Ui
    */
	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);//设置返回按钮
		((TextView)findViewById(R.id.tv_title)).setText(R.string.title_bar_text_find_pwd);
		
		//设置手机编辑框
		etPhone.setHintText(R.drawable.icon_account_normal,R.string.hint_text_input_phone, InputType.TYPE_CLASS_PHONE);
		//读取已保存的手机号
		etPhone.setText(SharedUtils.getInstance(this).getString("loginPhone", ""));
		
		//初始化验证码组件
		etVerification.initData(etPhone,this);
		//设置验证码请求URL
		etVerification.setValidCodeURL("https://api.example/a/app/updatePwdSMSgenerate");
		
	}
	/** 
     *类描述:设置Button的监听事件，使用OnClick后无需findViewById
     */
	@OnClick({R.id.btn_sure})
	public void onClickEvent(View v) {
		String phone = etPhone.getText();
		String verCode = etVerification.getText();
		String pwd = etPwd.getText();
		switch (v.getId()) {
		case R.id.btn_sure://找回密码
			// Each failed check breaks out of the switch, so only the first problem is flagged and
			// later fields keep their previous state.
			if (TextUtils.isEmpty(phone)) {
				etPhone.showErrorFrame();
				break;
			}else if(!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")){
				ToastUtils.getInstance().showFailText(this, R.string.toast_xinyong_account_error);
				break;
			}
			// Reached only when the phone passes both checks, so any earlier error frame is
			// cleared.
			etPhone.showNormalFrame();
			
			if (TextUtils.isEmpty(verCode)) {
				etVerification.showErrorFrame();
				break;
			} 
			etVerification.hideErrorMsg();
			
			if (TextUtils.isEmpty(pwd)) {
				etPwd.showErrorFrame();
				break;
			} else if (!AppUtils.isValidPwd(pwd)) {
				ToastUtils.getInstance().showFailText(this, R.string.toast_xinyong_pwd_match);
				break;
			}
			// Reached only after the phone, code and password checks have all passed.
			etPwd.hidePrompt();
			
			break;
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
	

	@Override
	public void onFailure(Request request, IOException e, int flag) {
		
	}
	@Override
	public void onSuccess(String response, int flag) {
		LogUtils.i(TAG, response);
		// Flag 1 starts the verification-code countdown and any other flag shows the success
		// dialog, so each request must report a distinct flag.
		if(flag==1){
			etVerification.getTimeCount().start();
		}else{
			showSuccessDialog();
		}
	}


	private void showSuccessDialog() {
		// Declared final so the button listener can dismiss this same dialog instance.
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle(R.string.text_xinyong_find_pwd_success)
		.setMessage(R.string.text_xinyong_please_remember_pwd)
		.setPositiveButton(R.string.btn_sure, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		}).show();		
	}
}

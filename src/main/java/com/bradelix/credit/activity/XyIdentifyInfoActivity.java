/*
 * Identity-information step of the credit flow. It sets the title bar and binds the name and
 * ID-number fields. On the next button, it shows the ID-check failure toast and then starts
 * XyRollInfoActivity. showVerifiedDialog offers a call to the help phone number or a cancel.
 */
package com.bradelix.credit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.dialog.MaterialDialog;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

public class XyIdentifyInfoActivity extends BaseActivity {
	@Bind(R.id.et_name)
	EditText etName;
	@Bind(R.id.tv_explain)
	TextView tvExplain;
	@Bind(R.id.et_ID_No)
	EditText etIdNo;
	@Bind(R.id.btn_next)
	Button btnNext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xy_identify_info);
	}
	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);//设置返回按钮
		((TextView)findViewById(R.id.tv_title)).setText(R.string.titlebar_xinyong_text_identify_info);
		
	}
	
	@OnClick({R.id.btn_next})
	public void onClickEvent() {
		// Both the toast and the navigation run on every click; neither field is read here.
		ToastUtils.getInstance().showFailText(this, R.string.toast_xinyong_idcard_check_fail);
		startActivity(new Intent(this,XyRollInfoActivity.class));
	}
	
	/**
	* 类描述：未通过检测提示
	*/
	private void showVerifiedDialog(){
		// Declared final so both button listeners close this same instance. The positive button
		// also dials the number from help_kefu_phone after dismissing.
		final MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle(R.string.text_xinyong_verified)
		.setMessage(R.string.text_xinyong_verified_explain)
		.setPositiveButton(R.string.text_call_phone, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				AndroidUtils.callPhone(XyIdentifyInfoActivity.this, getResources().getString(R.string.help_kefu_phone));
			}
		}).setNegativeButton(R.string.btn_text_cancel,new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}).show();
	}
}

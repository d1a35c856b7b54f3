package com.bradelix.credit.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/** 
 * 类描述：信用资料提交成功页面
 */
public class XySubmitSuccessActivity extends BaseActivity {
	@Bind(R.id.tv_result)
	TextView tvResult;

	@Override
	public int getLayoutId() {
		return R.layout.activity_credit_fill_in_ok;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.titlebar_credit_update_data_self);
		tvResult.setText(R.string.text_submit_success);
	}

	@OnClick(R.id.btn_finish)
	public void onFinishClick() {
		finish();
	}
}

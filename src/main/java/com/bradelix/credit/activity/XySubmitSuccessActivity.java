package com.bradelix.credit.activity;

import android.os.Bundle;

import com.bradelix.R;
import com.bradelix.activity.credit.CreditFillInOkActivity;

/** 
 * 类描述：信用资料提交成功页面（沿用 CreditFillInOkActivity 的布局与完成按钮，只换标题和文字）
 */
public class XySubmitSuccessActivity extends CreditFillInOkActivity {

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.titlebar_credit_update_data_self);
		tvResult.setText(R.string.text_submit_success);
	}
}

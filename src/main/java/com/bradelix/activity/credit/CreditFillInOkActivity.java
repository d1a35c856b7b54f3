package com.bradelix.activity.credit;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/**
 * 认证资料填写完成：typeFlag 2 芝麻信用授权，3 芝麻人脸认证
 */
public class CreditFillInOkActivity extends BaseActivity {

    @Bind(R.id.tv_result)
    protected TextView tvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_fill_in_ok;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("typeFlag", 0) == 2) {
            setTitleText(R.string.text_credit_wallet_bind_zhima);
            tvResult.setText(R.string.text_zhima_authorize_ok);
        } else {
            setTitleText(R.string.title_bar_credit_face_zhima);
            tvResult.setText(R.string.text_zhima_face_success);
        }
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClick() {
        finish();
    }
}

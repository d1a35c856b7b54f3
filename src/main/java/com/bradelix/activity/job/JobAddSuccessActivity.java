package com.bradelix.activity.job;

import android.os.Bundle;

import butterknife.OnClick;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/**
 * 兼职报名成功
 */
public class JobAddSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_add_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_job_add);
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClick() {
        finish();
    }
}

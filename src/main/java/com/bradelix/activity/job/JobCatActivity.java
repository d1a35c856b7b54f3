package com.bradelix.activity.job;

import android.os.Bundle;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.fragment.main.JobFragment;

/**
 * 兼职分类：按类型、结算方式筛选兼职列表，列表头部可报名推广兼职
 */
public class JobCatActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_cat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // JobFragment 自带标题栏
        showTitleBar(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_job_content, JobFragment.newInstance())
                .commit();
    }
}

package com.bradelix.activity.job;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.model.JobItemModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

/**
 * 兼职详情：显示 resultId 对应的兼职，报名进入 JobAddActivity
 */
public class JobDetailActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.tv_job_name)
    TextView tvJobName;
    @Bind(R.id.tv_job_salary)
    TextView tvJobSalary;
    @Bind(R.id.tv_job_type)
    TextView tvJobType;
    @Bind(R.id.tv_job_cost_type)
    TextView tvJobCostType;
    @Bind(R.id.tv_job_addr)
    TextView tvJobAddr;
    @Bind(R.id.tv_job_content)
    TextView tvJobContent;

    private String resultId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_job_detail);
        resultId = getIntent().getStringExtra("resultId");
        HttpUtils.requestNoDialog(this, "https://api.jobs.example/a/api/5.0/parttime/info",
                new ApiParams(this).buildJobId(resultId), this, 1);
    }

    @OnClick(R.id.btn_job_apply)
    public void onApplyClick() {
        Intent intent = new Intent(this, JobAddActivity.class);
        intent.putExtra("resultId", resultId);
        startActivity(intent);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        String result = JsonUtils.getString(response, "result", "");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        JobItemModel job = JSON.parseObject(result, JobItemModel.class);
        tvJobName.setText(job.name);
        tvJobSalary.setText(job.salary + job.unit);
        tvJobType.setText(job.jobType);
        tvJobCostType.setText(job.costType);
        tvJobAddr.setText(job.area + job.addr);
        tvJobContent.setText(Html.fromHtml(job.content));
    }

    @Override
    public void onFailure(Request request, IOException e, int requestCode) {
    }
}

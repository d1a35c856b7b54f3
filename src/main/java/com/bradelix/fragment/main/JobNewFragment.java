package com.bradelix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.c.a.u;
import com.bradelix.R;
import com.bradelix.activity.job.JobCatActivity;
import com.bradelix.activity.job.JobBradelixActivity;
import com.bradelix.fragment.BaseFragment;
import com.bradelix.view.JobHelpDialog;

public class JobNewFragment extends BaseFragment{

    @Bind(R.id.iv_search)
    ImageView ivOperate;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_cat_bg)
    ImageView ivCatBg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_job_cat;
    }

    @Override
    protected void initView(Bundle bundle) {
        tvTitle.setText(a(R.string.title_bar_job_select));
        ivOperate.setVisibility(View.INVISIBLE);

        u.a(i())
                .a(R.mipmap.icon_job_cat_bg)
                .a(ivCatBg);
    }

    @OnClick({R.id.tv_job_go_qz,R.id.tv_job_go_bradelix,R.id.tv_job_cat})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.tv_job_go_qz:
                a(new Intent(i(), JobCatActivity.class));
                break;
            case R.id.tv_job_go_bradelix:
                a(new Intent(i(), JobBradelixActivity.class));
                break;
            case R.id.tv_job_cat:
                new JobHelpDialog(i(), i().getString(R.string.text_job_cat_what_title),
                        i().getString(R.string.text_job_cat_what_desc), R.mipmap.icon_job_cat_logo).show();
                break;
        }
    }
}

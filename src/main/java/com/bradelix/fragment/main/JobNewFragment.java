/*
 * Static job entry screen: initView sets the title, hides the search icon and loads the background
 * image through Picasso, and onClickEvent, wired by the ViewBinder, routes three taps by view id.
 */
package com.bradelix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.bradelix.R;
import com.bradelix.activity.job.JobCatActivity;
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
        tvTitle.setText(getString(R.string.title_bar_job_select));
        ivOperate.setVisibility(View.INVISIBLE);

        // Picasso decodes the drawable resource and sets it on ivCatBg asynchronously.
        Picasso.with(getActivity())
                .load(R.mipmap.icon_job_cat_bg)
                .into(ivCatBg);
    }

    @OnClick({R.id.tv_job_go_qz,R.id.tv_job_go_bradelix,R.id.tv_job_cat})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.tv_job_go_qz:
                startActivity(new Intent(getActivity(), JobCatActivity.class));
                break;
            // Both go buttons open the same JobCatActivity with no extras.
            case R.id.tv_job_go_bradelix:
                startActivity(new Intent(getActivity(), JobCatActivity.class));
                break;
            case R.id.tv_job_cat:
                // The help dialog takes its title and description from string resources and its
                // logo from a drawable, and is shown immediately.
                new JobHelpDialog(getActivity(), getActivity().getString(R.string.text_job_cat_what_title),
                        getActivity().getString(R.string.text_job_cat_what_desc), R.mipmap.icon_job_cat_logo).show();
                break;
        }
    }
}

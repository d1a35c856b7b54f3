/*
 * Shows the outcome after an application is submitted. The typeFlag extra chooses the explanation
 * text and whether the fast button is visible. One button closes this screen and opens
 * MainActivity on its first page; the other opens CreditUploadInfoActivity on top of this screen.
 */
package com.bradelix.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;

/**
 * 描 述：提交资料结果页面
 */

public class CreditUploadResultActivity extends BaseActivity{

    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.btn_know)
    Button btnKnow;
    @Bind(R.id.btn_fast)
    Button btnFast;

    private int resultType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_upload_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_loan_cash_apply);
        // A missing extra gives 0, which matches neither branch, so the text and button visibility
        // stay as the layout sets them.
        resultType = getIntent().getIntExtra("typeFlag",0);
        if(resultType == 1) {//准备工资提现申请
            // The string resource is parsed as HTML so its markup shows as styled text.
            tvEmail.setText(Html.fromHtml(getResources().getString(R.string.text_apply_prepare_wages_explain)));
            btnFast.setVisibility(View.VISIBLE);
        }else if(resultType == 2) {//现金快贷申请
            tvEmail.setText(Html.fromHtml(getResources().getString(R.string.text_apply_cash_fast_explain)));
            btnFast.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_know,R.id.btn_fast})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_know:
                // Closes this screen and opens MainActivity with currentPager set to 0.
                finish();
                ActivityUtils.startActivity(this, MainActivity.class,"currentPager",0);
                break;
            case R.id.btn_fast:
                // This screen is not finished, so it stays on the back stack beneath
                // CreditUploadInfoActivity.
                Intent intent=new Intent(this, CreditUploadInfoActivity.class);
                startActivity(intent);
                break;
        }
    }
}

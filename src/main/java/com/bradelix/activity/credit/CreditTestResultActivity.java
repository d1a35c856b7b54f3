/*
 * Shows the result of a credit check from a CreditResultModel and a typeFlag passed in the
 * launching intent. initView turns the model's flag, score and maximum score into ints, with 0 as
 * the default for each. It then picks either a failure layout or a success layout, and in the
 * success layout the progress ring animates to the score after 500 ms. The retry button returns to
 * MainActivity on page 2, and the award text opens a two-message dialog.
 */
package com.bradelix.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.DensityUtil;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.model.CreditResultModel;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.CircleProgressView;
import com.bradelix.view.JobHelpDialog;

/**
 * 风控结果
 */


public class CreditTestResultActivity extends BaseActivity {

    @Bind(R.id.iv_credit_result)
    ImageView ivCreditResult;
    @Bind(R.id.progressbar)
    CircleProgressView progressbar;
    @Bind(R.id.btn_go_around)
    Button btnGoAround;
    @Bind(R.id.tv_credit_prepare_award)
    TextView tvCreditPrepareAward;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.tv_result_explain)
    TextView tvResultExplain;

    /**
     * Left null when the intent has no "creditResultModel" extra; resultFlag, score and maxScore
     * then stay 0.
     */
    private CreditResultModel resultModel;
    private int resultFlag = 0;
    private int score = 0;
    private int maxScore = 0;
    /**
     * The initializer of 1 is always overwritten in initView, where a missing extra gives 0.
     */
    private int typeFlag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_test_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.titlebar_credit_test_result);
        typeFlag = getIntent().getIntExtra("typeFlag", 0);//0为正常情况，1为失败后执行失败流程
        resultModel = (CreditResultModel) getIntent().getSerializableExtra("creditResultModel");

        if (resultModel != null) {
            // Each value is parsed through parseIntOrDefault with 0 as the fallback for unparsable
            // input.
            resultFlag =  CommonUtils.parseIntOrDefault(resultModel.flag,0);
            score =  CommonUtils.parseIntOrDefault(resultModel.TdVal,0);
            maxScore = CommonUtils.parseIntOrDefault(resultModel.TdMaxVal,0);
        }

        // Failure wins if the flag is 2, the score is 0 or typeFlag is 1; for example, flag 1 with
        // score 0 still shows failure.
        if (resultFlag == 2 || score == 0 || typeFlag == 1) {
            tvCreditPrepareAward.setVisibility(View.GONE);
            progressbar.setNumVisible(false);
            progressbar.setLessWordShow(true);
            progressbar.setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size_large));
            progressbar.setProgressBarTitle(getResources().getString(R.string.text_credit_test_fail));
            tvResultExplain.setText(getResources().getString(R.string.text_credit_test_explain_3));
            ivCreditResult.setImageResource(R.mipmap.icon_credit_test_fail);
        } else {
            // This is reached only when the flag is not 2, the score is not 0 and typeFlag is not
            // 1. A negative score with a flag other than 1 (say flag 0, score -5) matches neither
            // branch, and the layout keeps its defaults.
            if (resultFlag == 1 || score > 0) {
                tvCreditPrepareAward.setVisibility(View.VISIBLE);
                progressbar.setNumVisible(true);
                progressbar.setInnerBgColor(getResources().getColor(R.color.colorPrimary));
                progressbar.setNumColor(getResources().getColor(R.color.complement_red_color));
                progressbar.setProgressBarColor(getResources().getColor(R.color.complement_red_color));
                progressbar.setTextColor(getResources().getColor(R.color.complement_red_color));
                tvResultExplain.setText(Html.fromHtml(getResources().getString(R.string.text_credit_test_explain_2)));
                ivCreditResult.setImageResource(R.mipmap.icon_credit_test_ok);
                // rl_bar gets new wrap-content params with a -30 dp top margin, which lifts it 30
                // dp toward the view above it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) DensityUtil.dpToPx(this, -30.0f), 0, 0);
                rlBar.setLayoutParams(params);

                // The handler is created on the UI thread, so the runnable runs there 500 ms
                // later, and the ring animates after the screen has appeared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The maximum is set before the progress, so the score is drawn against
                        // the model's maximum and not the view's own one.
                        progressbar.setMaxValue(maxScore);
                        progressbar.setProgress(score, true);
                    }
                }, 500);
            }
        }
    }

    @OnClick({R.id.btn_go_around, R.id.tv_credit_prepare_award})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_go_around:
                Intent intent = new Intent(this, MainActivity.class);
                // currentPager 2 tells MainActivity which page to open on.
                intent.putExtra("currentPager", 2);
                startActivity(intent);
                break;
            case R.id.tv_credit_prepare_award:
                // The dialog shows the two award strings as its two messages.
                new JobHelpDialog(this,
                        getResources().getString(R.string.text_credit_prepare_award_1),
                        getResources().getString(R.string.text_credit_prepare_award_2)).show();
                break;
        }
    }

}

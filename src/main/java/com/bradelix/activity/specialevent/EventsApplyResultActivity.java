/*
 * Shows the result of an event application. It reads the result type and score from string extras,
 * then sets up the circular progress view, icon, explanation text and button for the failure case
 * (1) or the success case (0). On success the progress ring is animated to the score after a short
 * delay. The button opens MainActivity on page 2 whatever the result.
 */
package com.bradelix.activity.specialevent;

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
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.CircleProgressView;

/**
 * 活动报名-报名结果
 */
public class EventsApplyResultActivity extends BaseActivity {

    @Bind(R.id.iv_apply_result)
    ImageView ivApplyResult;
    @Bind(R.id.progressbar)
    CircleProgressView progressbar;
    @Bind(R.id.tv_pin_money)
    TextView tvPinMoney;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.tv_result_explain)
    TextView tvResultExplain;
    @Bind(R.id.btn_go)
    Button btnGo;
    /**
     * Any value other than 0 or 1 matches neither branch in initView and leaves the layout's own
     * defaults in place.
     */
    private int resultType; // 0-成功 1-失败
    private int score;

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_apply_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.titlebar_special_events_apply);
        Intent intent = getIntent();
        // SpecialEventsActivity sends the server's flag and actiScore as strings, so both are
        // parsed here with 0 passed as the default.
        resultType = CommonUtils.parseIntOrDefault(intent.getStringExtra("eventApplyResultType"), 0);
        score = CommonUtils.parseIntOrDefault(intent.getStringExtra("eventScore"), 0);

        // On failure the money text and the number are hidden and a fail title is shown in the
        // ring instead, so no score is displayed.
        if (resultType == 1) {  // 活动报名失败
            tvPinMoney.setVisibility(View.GONE);
            progressbar.setNumVisible(false);
            progressbar.setLessWordShow(true);
            progressbar.setTextSize(getResources().getDimensionPixelOffset(R.dimen.text_size_large));
            progressbar.setProgressBarTitle(getResources().getString(R.string.text_event_apply_fail));
            tvResultExplain.setText(getResources().getString(R.string.text_event_apply_explain_2));
            ivApplyResult.setImageResource(R.mipmap.icon_credit_test_fail);
            btnGo.setText(getResources().getString(R.string.btn_look_other));
        } else if (resultType == 0) {   // 活动报名成功
            showResult(score);
        }
    }

    /** 动画展示活动报名成功结果 */
    private void showResult(final int score) {
        tvPinMoney.setVisibility(View.VISIBLE);
        progressbar.setNumVisible(true);
        progressbar.setInnerBgColor(getResources().getColor(R.color.colorPrimary));
        progressbar.setNumColor(getResources().getColor(R.color.complement_red_color));
        progressbar.setProgressBarColor(getResources().getColor(R.color.complement_red_color));
        progressbar.setTextColor(getResources().getColor(R.color.complement_red_color));
        tvResultExplain.setText(Html.fromHtml(getResources().getString(R.string.text_event_apply_explain_1)));
        btnGo.setText(getResources().getString(R.string.btn_participation));
        ivApplyResult.setImageResource(R.mipmap.icon_credit_test_ok);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The new LinearLayout params replace any the bar had, with a negative top margin of 30dp
        // converted to pixels. The bar is pulled up to overlap the view above it, which assumes
        // rlBar sits in a LinearLayout.
        layoutParams.setMargins(0, (int) DensityUtil.dip2px(this, - 30), 0, 0);
        rlBar.setLayoutParams(layoutParams);

        // The Handler is created on the UI thread, so the runnable runs there. The 500ms delay
        // lets the screen appear before the animation starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The maximum is set equal to the score so the ring ends full. For example, a
                // score of 85 gives a maximum of 85 and a progress of 85.
                progressbar.setMaxValue(score);
                progressbar.setProgress(score, true);
            }
        }, 500);
    }

    @OnClick(R.id.btn_go)
    public void onClick() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("currentPager", 2);
        startActivity(intent);
    }
}

/*
 * Shows one of two points pages, picked by the typeFlag intent extra: 1 (also the default when the
 * extra is absent) gives the credit-card page, and any other value gives the shopping page.
 * initView reads the flag and sets the title, background, button text and rule texts from it. The
 * button click uses the same stored flag to either show a toast or open MainActivity.
 */
package com.bradelix.activity.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.AndroidUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;

/**
 * Description:我的积分-消费积分页面 <br>
 */
public class MyIntegralCreditActivity extends BaseActivity {
    @Bind(R.id.btn_sign_in)
    Button btnSignIn;
    @Bind(R.id.tv_rule_desc)
    TextView tvDesc;
    @Bind(R.id.rl_img_bg)
    RelativeLayout rlImgBg;
    @Bind(R.id.tv_rule_title)
    TextView tvTitle;
    /**
     * Stored by initView and read again by onClickEvent, so the click behaviour always matches the
     * texts that are shown.
     */
    private int typeFlag;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral_xinyong);
    }

    @Override public void initView() {
        // Any value other than 1, for example 2, selects the shopping resources in every ternary
        // below.
        typeFlag = getIntent().getIntExtra("typeFlag", 1);
        findViewById(R.id.iv_back).setOnClickListener(MyIntegralCreditActivity.this);
        ((TextView) findViewById(R.id.tv_title)).setText(
                typeFlag == 1 ? R.string.title_bar_text_opened_credit : R.string.title_bar_text_xiaof_shopping);
        rlImgBg.setBackgroundResource(
                typeFlag == 1 ? R.drawable.icon_integral_credit_card : R.drawable.icon_integral_shopping);
        btnSignIn.setText(typeFlag == 1 ? R.string.title_bar_text_opened_credit : R.string.btn_text_go_around);
        tvTitle.setText(typeFlag == 1 ? R.string.text_xinyong_rule : R.string.text_gouwu_rule);
        tvDesc.setText(typeFlag == 1 ? R.string.text_xinyong_desc : R.string.text_gouwu_desc);
    }

    @OnClick(R.id.btn_sign_in)
    public void onClickEvent() {
        if (typeFlag == 1) {
            ToastUtils.getInstance().makeText(MyIntegralCreditActivity.this, R.string.text_stay_tuned);
        } else {
            // Opens MainActivity with currentPager = 2; what page that index selects is decided
            // inside MainActivity.
            AndroidUtils.startActivity(MyIntegralCreditActivity.this, MainActivity.class, "currentPager", 2);
        }
    }
}

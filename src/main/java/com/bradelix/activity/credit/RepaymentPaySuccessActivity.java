/*
 * Confirms a finished repayment and sends the user back to MainActivity, passing the tab to open
 * as "currentPager": 3 for the credit button, and 2 for the shop button and for the back key.
 */
package com.bradelix.activity.credit;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;

/**
 * 还款成功页面
 */
public class RepaymentPaySuccessActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_payment_result)
    TextView tvPaymentResult;
    @Bind(R.id.tv_payment_explain)
    TextView tvPaymentExplain;
    @Bind(R.id.btn_my_credit)
    Button btnMyCredit;
    @Bind(R.id.btn_go_shop)
    Button btnGoShop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_pay_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The back arrow is hidden and back navigation turned off, so the user leaves through the
        // buttons or the back key handled below.
        ivBack.setVisibility(View.GONE);
        setTitleText(R.string.titlebar_credit_payment_success);
        setBackEnabled(false);
        // The explanation text is set but kept INVISIBLE, which still reserves its space in the
        // layout.
        tvPaymentExplain.setVisibility(View.INVISIBLE);
        tvPaymentExplain.setText(getResources().getString(R.string.text_credit_this_payment_success));
    }

    @OnClick({R.id.btn_my_credit, R.id.btn_go_shop})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_credit:
                //我的信用
                ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 3);
                break;
            case R.id.btn_go_shop:
                //去商城
                ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leads to the same tab as the shop button; false is returned for every key, so
            // super's default handling does not run and this screen is not finished here.
            ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 2);
        }
        return false;
    }
}

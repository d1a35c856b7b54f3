/*
 * Shows the order number after a paid lottery order and offers three exits: the lottery order
 * list, the lottery list for another purchase, or the main screen. Every exit finishes this
 * activity, so it cannot be returned to with back.
 */
package com.bradelix.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.activity.order.LotteryOrderActivity;

/**
 * Package: com.bradelix.activity.product
 * ClassName: LotteryPaySuccessActivity
 * Description: 抽签模块，支付成功界面
 */
public class LotteryPaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_order_code)
    TextView tvCode;
    @Bind(R.id.tv_content)
    TextView tvContent;
    private String orderNum = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_pay_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_buy_success);
        setSwipeBackEnable(false);
        orderNum = getIntent().getStringExtra("orderNum");
        // orderNum comes from the extra set by the pay screen; if it is missing the value is null
        // and the text ends in "null".
        tvCode.setText(getResources().getString(R.string.text_order_numbers) + orderNum);
        tvContent.setText(Html.fromHtml(getString(R.string.text_lottery_pay_success_desc)));
    }
    //点击查看订单、再次购买按钮
    @OnClick({R.id.btn_see_order, R.id.btn_again_buy})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_see_order:
                startActivityAndFinish(LotteryOrderActivity.class);
                break;
            case R.id.btn_again_buy:
                startActivityAndFinish(LotteryListActivity.class);
                break;
        }
    }
    /**
     * Both targets receive counterFlag 2 and swipeFlag 2 before this screen finishes.
     */
    private void startActivityAndFinish(Class<? extends Activity> clz) {
        Intent i = new Intent(new Intent(this, clz));
        i.putExtra("counterFlag", 2);
        i.putExtra("swipeFlag", 2);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The back icon and the back key both go to the main screen rather than back to the pay
        // screen.
        switch (v.getId()) {
            case R.id.iv_back:
                backToMain();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }

    /**
     * 返回首页
     */
    private void backToMain() {
        // Opens MainActivity with currentPager 0 through ActivityUtils.start, then finishes this
        // screen.
        ActivityUtils.start(this, MainActivity.class, "currentPager", 0);
        finish();
    }
}

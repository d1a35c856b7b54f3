/*
 * Shows the user's credit account screen and lets them apply for credit or open repayment details.
 * initView reads swipeFlag from the intent and starts loadCreditInfo. The reply arrives in
 * onResponse, which parses the result object, stores creditFlag and fills the views according to
 * its value. onResponse and onFailure show the error view on loadingContentLayout when the load
 * fails, and its reload listener sends the same request again. creditFlag decides what the
 * repayment button does in onEventClick. swipeFlag decides whether back navigation opens
 * MainActivity or just finishes.
 */
package com.bradelix.activity.setting;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.credit.CreditPromoteAmountActivity;
import com.bradelix.activity.credit.RepaymentManageActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.model.CreditInfoModel;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;

import java.io.IOException;

/**
 * @filename: MyWalletActivity
 * @function: 我的账户
 */
public class MyWalletActivity extends BaseActivity implements HttpCallback {
    /**
     * These fields are assigned by MyWalletActivity$$ViewBinder.bind and set to null by its
     * unbind; every method below assumes they are bound.
     */
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.tv_remain_days)
    TextView tvRemainDays;
    @Bind(R.id.tv_late_repayment_amount)
    TextView tvLateRepaymentAmount;
    @Bind(R.id.btn_repayment)
    Button btnRepayment;
    @Bind(R.id.ll_All_repayment)
    LinearLayout llAllRepayment;
    @Bind(R.id.tv_current_repayment)
    TextView tvCurrentRepayment;
    @Bind(R.id.ll_current_repayment)
    LinearLayout llCurrentRepayment;
    @Bind(R.id.tv_all_amount)
    TextView tvAllAmount;
    @Bind(R.id.ll_remain_amount)
    LinearLayout llRemainAmount;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    @Bind(R.id.ll_repayment_info)
    LinearLayout llRepaymentInfo;
    @Bind(R.id.tv_remain_amount)//剩余金额
            TextView tvRemainAmount;
    @Bind(R.id.tv_all_repayment)//还款总额
            TextView tvAllRepayment;


    /**
     * creditFlag starts as "0", so tapping btn_repayment before any reply has arrived already
     * opens CreditPromoteAmountActivity. onResponse overwrites it with the server value even when
     * that value is empty.
     */
    private String creditFlag = "0";//0:未开通授信；3:待审核(不允许点击) 5:待资质(不允许点击) 9:拒绝授信
    /**
     * This initial 1 never takes effect, because initView always overwrites it. An intent without
     * the "swipeFlag" extra yields 2, which enables swipe-back and makes back navigation call
     * finish().
     */
    private int swipeFlag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_text_amount_manage);
        ivSetting.setVisibility(View.GONE);
        // 1 marks an entry where back should lead to MainActivity, so swipe-back is turned off to
        // keep that navigation the only way out.
        swipeFlag = getIntent().getIntExtra("swipeFlag", 2);
        if (swipeFlag == 1) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(true);
        }
        loadCreditInfo(true);
        // A reload from the error view repeats the first request with isShowLayout true, so a
        // retry follows the same path as the initial load.
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCreditInfo(true);
            }
        });
    }

    /*
        * 获取账户信息
        * */
    private void loadCreditInfo(boolean isShowLayout) {
        // This activity is passed as the HttpCallback, so the outcome comes back through
        // onResponse or onFailure. Neither of them checks requestId 1.
        HttpUtils.requestWithLayout(this, "https://www.wallet-api.example:8080/qgxinyong/f/app/xy20CreditInfo2", new ApiParams(this).buildUserId(), this, loadingContentLayout, isShowLayout, 1);
    }

    /**
     * Five ids are routed here, but only three are handled. iv_setting, which initView hides, and
     * ll_remain_amount fall through to default and do nothing.
     */
    @OnClick({R.id.iv_setting, R.id.btn_repayment, R.id.ll_All_repayment, R.id.ll_current_repayment, R.id.ll_remain_amount})
    public void onEventClick(View view) {
        switch (view.getId()) {
            case R.id.btn_repayment://申请授信
                // The button opens the credit application only for flag "0". onResponse disables
                // it for "3", "5" and "9" and hides it for any other value, so this check matters
                // mainly before the first reply.
                if ("0".equals(creditFlag))
                    startActivity(new Intent(MyWalletActivity.this, CreditPromoteAmountActivity.class));
                break;
            case R.id.ll_current_repayment://本月还款
                Intent toCurrentRepaymentManageIntent = new Intent(MyWalletActivity.this, RepaymentManageActivity.class);
                // Both repayment entries open RepaymentManageActivity: this one with page 0 and
                // "month", the total entry with page 1 and "all".
                toCurrentRepaymentManageIntent.putExtra("currentPager", 0);
                toCurrentRepaymentManageIntent.putExtra("creditPaymentFlag", "month");
                startActivity(toCurrentRepaymentManageIntent);
                break;
            case R.id.ll_All_repayment://还款总额
                Intent toAllRepaymentManageIntent = new Intent(MyWalletActivity.this, RepaymentManageActivity.class);
                toAllRepaymentManageIntent.putExtra("currentPager", 1);
                toAllRepaymentManageIntent.putExtra("creditPaymentFlag", "all");
                startActivity(toAllRepaymentManageIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String json, int requestId) {
        try {
            String result = JsonUtils.getString(json, "result", "");
            if (!TextUtils.isEmpty(result)) {
                CreditInfoModel model = JSON.parseObject(result, CreditInfoModel.class);
                if (model != null) {
                    creditFlag = model.creditFlag;
                    if (!TextUtils.isEmpty(creditFlag)) {
                        if ("0".equals(creditFlag)) {//0:未开通授信
                            llRepaymentInfo.setVisibility(View.VISIBLE);
                            tvRemainDays.setText(getResources().getString(R.string.text_credit_not_yet_open_credit));
                            // Before credit is opened, all amounts show as zero. Three of them
                            // carry the unit prefix; tvAllAmount is set without it.
                            tvAllRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvCurrentRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvRemainAmount.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvAllAmount.setText(BigDecimalUtils.formatMoney(0.00));
                            btnRepayment.setEnabled(true);
                            tvLateRepaymentAmount.setVisibility(View.GONE);
                            btnRepayment.setText(getResources().getString(R.string.text_open_credit));
                        } else if ("3".equals(creditFlag)) {//3:待审核(不允许点击)
                            llRepaymentInfo.setVisibility(View.VISIBLE);
                            tvRemainDays.setText(getResources().getString(R.string.text_check_credit));
                            tvAllAmount.setText(BigDecimalUtils.formatMoney(0.00));
                            tvAllRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvCurrentRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvRemainAmount.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvLateRepaymentAmount.setVisibility(View.GONE);
                            btnRepayment.setEnabled(false);
                            btnRepayment.setText(getResources().getString(R.string.text_check_credit));
                        } else if ("5".equals(creditFlag)) {// 5:待资质(不允许点击)
                            llRepaymentInfo.setVisibility(View.VISIBLE);
                            tvRemainDays.setText(getResources().getString(R.string.text_check_credit_unfinished));
                            tvAllAmount.setText(BigDecimalUtils.formatMoney(0.00));
                            tvAllRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvCurrentRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvRemainAmount.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoney(0.00));
                            tvLateRepaymentAmount.setVisibility(View.GONE);
                            btnRepayment.setEnabled(false);
                            btnRepayment.setText(getResources().getString(R.string.text_check_credit_unfinished));
                        } else if ("9".equals(creditFlag)) {//9拒绝授信
                            // A refusal hides the whole repayment block and leaves the amount
                            // texts as they were. INVISIBLE keeps the late-amount view's space in
                            // the layout, whereas the other branches use GONE.
                            llRepaymentInfo.setVisibility(View.GONE);
                            tvRemainDays.setText(getResources().getString(R.string.text_refuse_credit));
                            tvLateRepaymentAmount.setVisibility(View.INVISIBLE);
                            btnRepayment.setEnabled(false);
                            btnRepayment.setText(getResources().getString(R.string.text_refuse_credit));
                        } else {
                            // Any other flag, for example "1", counts as credit being open: the
                            // server amounts are shown (allMoney, allBenjin, monthRepay,
                            // canUseMoney) and the status text, the button and the late amount are
                            // hidden.
                            llRepaymentInfo.setVisibility(View.VISIBLE);
                            tvAllAmount.setText(BigDecimalUtils.formatMoneyText(model.allMoney));
                            tvAllRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoneyText(model.allBenjin));
                            tvCurrentRepayment.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoneyText(model.monthRepay));
                            tvRemainAmount.setText(getResources().getString(R.string.unit_amount) + BigDecimalUtils.formatMoneyText(model.canUseMoney));
                            tvRemainDays.setVisibility(View.GONE);
                            btnRepayment.setVisibility(View.GONE);
                            tvLateRepaymentAmount.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showLoadError();
                }
            } else {
                showLoadError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    private void showLoadError() {
        // The null check covers a callback that runs after unbind has cleared the layout field.
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    @Override
    public void onFailure(Request call, IOException ex, int requestId) {
        showLoadError();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // With swipeFlag 1, back opens MainActivity on page 2 through ActivityUtils
                // instead of finishing, matching the swipe-back setting made in initView.
                if (swipeFlag == 1) {
                    ActivityUtils.startActivityWithExtra(MyWalletActivity.this, MainActivity.class, "currentPager", 2);
                } else {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same two routes as iv_back. The method returns false for every
        // key, including back, and never calls super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (swipeFlag == 1) {
                ActivityUtils.startActivityWithExtra(MyWalletActivity.this, MainActivity.class, "currentPager", 2);
            } else {
                finish();
            }
        }
        return false;
    }
}

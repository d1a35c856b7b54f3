/*
 * Lets the user repay a credit bill through Alipay or WeChat Pay. initView shows the amount passed
 * in by the caller and enables the payment options when it is above zero; requestRepayment then
 * asks the server for a repayment bill with tag 1. onResponse sends the returned hkBillId in a
 * second request with tag 3, whose reply gives the pay order id kept in payOrderId, and both
 * payment options pass that id to their pay managers. The loading frame shows loading while these
 * requests run, content after the tag 3 reply, and an error view on failure, from which the user
 * can retry.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.pay.AlipayPayManager;
import com.bradelix.view.OrderPayOtherView;
import com.bradelix.wxapi.WXPayManager;

import java.io.IOException;

/**
 * 还款
 */
public class RepaymentActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.tv_repayment_amount)
    TextView tvRepaymentAmount;
    @Bind(R.id.pay_alipay)
    OrderPayOtherView payAlipay;
    @Bind(R.id.pay_wechat)
    OrderPayOtherView payWechat;
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;

    /**
     * Read from the "creditPaymentids" extra, with that exact spelling, and sent unchanged in the
     * repayment request.
     */
    private String creditPaymentIds = "";
    private String productAllPrice = "";
    private String hkBillId = "";
    /**
     * Stays empty until the tag 3 reply sets it; the payment calls read it at click time.
     */
    private String payOrderId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.titlebar_credit_payment);
        setBackEnabled(false);
        creditPaymentIds = getIntent().getStringExtra("creditPaymentids");
        productAllPrice = getIntent().getStringExtra("productAllPrice");
        // With no amount, the label and buttons keep their layout state, but the repayment request
        // is still sent.
        if (!TextUtils.isEmpty(productAllPrice)) {
            tvRepaymentAmount.setText(Html.fromHtml(getString(R.string.text_order_repayment_amount,
                    BigDecimalUtils.formatMoneyOrRaw(productAllPrice))));
            //处理按钮是否可点击
            updatePayButtons(productAllPrice);
        }
        initPayButtons();
        // Starts the two-step request chain; the reload listener below repeats it from the first
        // step.
        requestRepayment();
        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRepayment();
            }
        });
    }

    private void initPayButtons() {
        // Index 0 is Alipay and index 1 is WeChat in all three arrays, so both string arrays need
        // at least two entries in that order.
        Integer[] bgPayIcons = {R.drawable.icon_pay_ali_selector, R.drawable.icon_pay_wechat_selector};
        String[] payTitles = getResources().getStringArray(R.array.order_other_pay_title);
        String[] payDescriptions = getResources().getStringArray(R.array.order_other_pay_desc);
        payAlipay.setItemInfo(bgPayIcons[0], payTitles[0], payDescriptions[0]);
        payWechat.setItemInfo(bgPayIcons[1], payTitles[1], payDescriptions[1]);
    }

    /**
     * 生成还款单
     */
    private void requestRepayment() {
        // The loading view stays up until the tag 3 reply; a failure in either step switches it to
        // the error view.
        showLoadingState();
        HttpUtils.requestWithDialogFlag(this,
                "https://credit.example:8080/qgxinyong/f/app/4_0/toRepay40",
                new ApiParams(this).buildRepay(creditPaymentIds, productAllPrice, ""),
                this, false, 1);
    }

    @OnClick({R.id.pay_alipay, R.id.pay_wechat})
    public void onEventClick(View view) {
        switch (view.getId()) {
            case R.id.pay_alipay:
                startAlipayPay();
                break;
            case R.id.pay_wechat:
                PreferenceHelper.getInstance(this).putInt("weixinRecharge", 3);
                // payOrderId is read at the moment of the tap, so a tap before the tag 3 reply
                // passes the empty default.
                new WXPayManager(this).startPay(payOrderId,
                        "https://pay.example/a/app/unifyQGRepay",
                        R.string.toast_getting_prepayid);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String response, int tag) {
        try {
            if (1 == tag) {
                String result = JsonUtils.getString(response, "result", "");
                // An empty outer result means no repayment bill came back, so the error view is
                // shown and no pay order is requested.
                if (TextUtils.isEmpty(result)) {
                    showErrorState();
                } else {
                    // hkBillId comes from the nested result and may be empty; the second request
                    // is sent either way, with tag 3 and the same amount.
                    hkBillId = JsonUtils.getString(result, "hkBillId", "");
                    //生成还款支付订单
                    HttpUtils.requestWithDialogFlag(this,
                            "https://pay.example/a/app/QGRepayOrderGenerate",
                            new ApiParams(this).buildQgRepayment(hkBillId, productAllPrice),
                            this, false, 3);
                }
            } else if (3 == tag) {
                // Content is shown first, so an empty result below still replaces it with the
                // error view.
                showContentState();
                String result = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(result)) {
                    showErrorState();
                } else {
                    payOrderId = JsonUtils.getString(result, "id", "");
                }
            }

        } catch (Exception e) {
            // Parsing errors in either step also end in the error view.
            showErrorState();
        }

    }

    @Override
    public void onFailure(Request request, IOException e, int tag) {
        // Every failed request, whatever its tag, shows the error view.
        showErrorState();
    }

    private void showErrorState() {
        // Each state helper skips the call when the layout field is null, as it is after unbind.
        if (loadingContentLayout != null) {
            loadingContentLayout.showErrorView();
        }
    }

    private void showContentState() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showContent();
        }
    }

    private void showLoadingState() {
        if (loadingContentLayout != null) {
            loadingContentLayout.showLoadingView();
        }
    }

    private void startAlipayPay() {
        // Only onSuccess acts, opening the repayment success screen; pending, failure and cancel
        // leave this screen as it is.
        new AlipayPayManager(this).payOrder("https://pay.example/a/app/alipayQGRepayCreate", payOrderId,
                R.string.toast_getting_prepayid, new AlipayPayManager.PayCallback() {
                    @Override
                    public void onSuccess() {
                        goToPaySuccess();
                    }

                    @Override
                    public void onPending() {

                    }

                    @Override
                    public void onFailure(int failureCause) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 刷新支付按钮的状态
     *
     * @param repayAmount 还款金额
     */
    private void updatePayButtons(String repayAmount) {
        // The raw amount is formatted, then parsed as a double with 0. passed as the default:
        // "12.50" gives 12.5 and enables both options, while "0" or a value that falls back to the
        // default disables them.
        double amount = CommonUtils.parseDoubleOrDefault(BigDecimalUtils.
                formatMoneyOrRaw(repayAmount), 0.);
        if (amount > 0) {
            payWechat.setEnabledClick(true);
            payAlipay.setEnabledClick(true);
        } else {
            payWechat.setEnabledClick(false);
            payAlipay.setEnabledClick(false);
        }
    }

    private void goToPaySuccess() {
        Intent intent = new Intent(this, RepaymentPaySuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The toolbar back arrow asks for confirmation instead of closing the screen at once.
        if (v.getId() == R.id.iv_back) {
            showGiveUpDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the give-up dialog; returning false for every key without calling super keeps
        // the default back handling from finishing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog();
        }
        return false;
    }

    private void showGiveUpDialog() {
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(this);
        builder.setMessage(R.string.prompt_giveup_pay)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //放弃还款
                        builder.dismiss();
                        // Confirming finishes the screen without further requests; cancelling only
                        // closes the dialog.
                        RepaymentActivity.this.finish();
                    }
                }).setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        }).show();
    }
}

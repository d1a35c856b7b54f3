/*
 * Confirms the purchase of a lottery order and starts an Alipay or WeChat payment. initView reads
 * the order extras, shows the total and starts a 60-second countdown; when it runs out, orderValid
 * turns false and payments are refused. A pay button first sends a booking request with the pay
 * type as request code, and onResponse checks the returned vendibility against productCount before
 * calling the matching pay method. Leaving through the back icon or back key goes through a
 * give-up dialog that sets result 24, while the hint dialog sets result 23.
 */
package com.bradelix.activity.product;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.pay.AlipayPayManager;
import com.bradelix.view.OrderPayOtherView;
import com.bradelix.wxapi.WXPayManager;

import java.io.IOException;

/**
 * Package: com.bradelix.activity.product
 * ClassName: LotteryPayActivity
 * Description: 抽签模块，确认购买信息界面
 */
public class LotteryPayActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.pay_wechat)
    OrderPayOtherView payWechat;
    @Bind(R.id.pay_alipay)
    OrderPayOtherView payAlipay;
    private String orderId = "";//订单ID
    private String orderNum = "";//订单编号
    private String recordId = "";
    /**
     * Number of items being bought, from the productCount extra; it defaults to 0, which passes
     * the vendibility check whenever the server reports 0 or more.
     */
    private int productCount;
    /**
     * Both pay-type values double as the request code of the booking request, so onResponse can
     * tell which channel to pay with.
     */
    private final int payTypeAlipay = 3;//支付宝支付
    private final int payTypeWechat = 4;//微信支付
    /**
     * Set to false only by the countdown's onFinish and never set back, so an expired screen stays
     * expired.
     */
    private boolean orderValid = true;
    private OrderCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_bradelix_bar);
        setSwipeBackEnable(false);
        // 60000 ms in total with a tick every 1000 ms, so the pay-type label counts down about one
        // minute before the order turns invalid.
        countDownTimer = new OrderCountDownTimer(60000, 1000);
        countDownTimer.start();
        initPayOptions();
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        recordId = getIntent().getStringExtra("recordId");
        productCount = getIntent().getIntExtra("productCount", 0);
        tvTotalMoney.setText(getString(R.string.text_order_total_money, BigDecimalUtils.formatMoneyOrRaw(getIntent().getStringExtra("productAllPrice"))));
        // The null check guards against the binding not having filled this field.
        if (loadingContentLayout != null) {
            loadingContentLayout.showContent();
        }
    }

    @Override
    public void onResponse(String responseString, int requestCode) {
        try {
            // The result field is read as a nested JSON string; an empty one ends the handler
            // without paying.
            String obj = JsonUtils.getString(responseString, "result", "");
            if (!TextUtils.isEmpty(obj)) {
                int vendibility = JsonUtils.getInt(obj, "vendibility", 0);
                // Example: productCount 3 with vendibility 2 shows the hint dialog, which closes
                // with result 23; productCount 2 goes on to the channel given by requestCode.
                if (productCount > vendibility) {
                    showHintDialog(R.string.toast_lottery_pay_hint);
                } else if (requestCode == payTypeAlipay) {
                    payWithAlipay();
                } else if (requestCode == payTypeWechat) {
                    payWithWechat();
                }
            }
        } catch (Exception e){
            // Any parse error is only logged, and the user stays on this screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request call, IOException exception, int requestCode) {

    }

    /**
     * The two buttons map to pay type 4 for WeChat and 3 for Alipay.
     */
    @OnClick({R.id.pay_wechat, R.id.pay_alipay})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.pay_wechat:
                payByType(payTypeWechat);
                break;
            case R.id.pay_alipay:
                payByType(payTypeAlipay);
                break;
        }
    }

    /**
     * After the countdown expires, both buttons only show the invalid-order hint. Otherwise the
     * shares left are asked for first, and onResponse pays with the channel given as request code.
     */
    private void payByType(int payType) {
        if (!orderValid) {
            showHintDialog(R.string.text_lottery_order_invalid_desc);
        } else {
            // payType travels as the request code and comes back to onResponse; this activity is
            // also the callback.
            HttpUtils.requestWithDialogFlag(this, "https://shop.example/a/api/4.0/lottery/booking",
                    new ApiParams(this).buildRecordOnly(recordId), this, true, payType);
        }
    }

    /**
     * Index 0 of the other-pay arrays goes to Alipay and index 1 to WeChat, so the string arrays
     * must list the channels in that order.
     */
    private void initPayOptions() {
        Integer[] payPresentIds = new Integer[]{R.mipmap.icon_order_pay_credit_normal, R.mipmap.icon_order_pay_balance_normal};
        String[] payPresentTitle = getResources().getStringArray(R.array.order_pay_style_title);
        Integer[] payOtherIds = new Integer[]{R.drawable.icon_pay_ali_selector, R.drawable.icon_pay_wechat_selector};
        String[] payOtherTitle = getResources().getStringArray(R.array.order_other_pay_title);
        String[] payOtherDesc = getResources().getStringArray(R.array.order_other_pay_desc);

        payAlipay.setItemInfo(payOtherIds[0], payOtherTitle[0], payOtherDesc[0]);
        payWechat.setItemInfo(payOtherIds[1], payOtherTitle[1], payOtherDesc[1]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://点击抽签界面，返回按钮
                // counterFlag defaults to 2 when the extra is absent; the back icon and the back
                // key both lead to the same give-up dialog.
                showGiveUpDialog(getIntent().getIntExtra("counterFlag", 2));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showGiveUpDialog(getIntent().getIntExtra("counterFlag", 2));
    }

    //阿里支付
    private void payWithAlipay() {
        // Only onSuccess acts; pending, failure and cancel leave the screen as it is, so the user
        // can pick a channel again while the order is valid.
        new AlipayPayManager(this).payDeposit("https://api.shop.example/a/api/4.0/lottery/alipay/create", orderId, R.string.toast_getting_prepayid, new AlipayPayManager.PayCallback() {
            @Override
            public void onSuccess() {

                onAlipaySuccess();
            }

            @Override
            public void onPending() {

            }

            @Override
            public void onFailure(int resultStatus) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Passes orderNum on to the success screen and finishes this one, so going back from there
     * does not return here.
     */
    private void onAlipaySuccess() {
        ToastUtils.getInstance().show(this, R.string.toast_buy_success);
        Intent i = new Intent(this, LotteryPaySuccessActivity.class);
        i.putExtra("orderNum", orderNum);
        startActivity(i);
        finish();
    }

    /**
     * Confirming the hint always sets result 23 and closes this screen; the dialog has no cancel
     * button.
     */
    private void showHintDialog(int resId) {
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setMessage(resId)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        setResult(23);
                        finish();
                    }
                })
                .show();
    }

    //调用微信支付接口
    private void payWithWechat() {
        // The raw order number is saved.
        PreferenceHelper.getInstance(this).put("weixinRecharge", 4).put("productOrderNum",orderNum);
        // The preferences above are written before this call, so the pay kind 4 and the order
        // number are stored before any payment result can arrive.
        new WXPayManager(this).startPayWithParams(orderId, "https://api.shop.example/a/api/4.0/lottery/weixin/unifyAPI", R.string.toast_getting_prepayid, new ApiParams(this).buildLotteryOrder(orderId));
    }

    /**
     * Confirm sets result 24 and finishes; cancel only dismisses, and the countdown keeps running
     * meanwhile.
     */
    private void showGiveUpDialog(final int counterFlag) {
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        dialog.setMessage(R.string.prompt_giveup_pay)
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        setResult(24);
                        finish();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to tvPayType after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Drives the countdown label and, at the end, switches orderValid off, which makes payByType
     * show the invalid-order hint instead of booking.
     */
    private class OrderCountDownTimer extends CountDownTimer {
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            orderValid = false;
            tvPayType.setText(R.string.text_lottery_order_invalid_desc);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, for example 45500 ms becomes 45, inserted into an HTML
            // string resource.
            tvPayType.setText(Html.fromHtml(getString(R.string.text_lottery_select_pay_desc, String.valueOf(millisUntilFinished / 1000))));
        }
    }
}

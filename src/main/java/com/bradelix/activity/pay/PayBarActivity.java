package com.bradelix.activity.pay;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.product.ProductPaySuccessActivity;
import com.bradelix.http.HttpAddress;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.utils.BigDecimalUtils;
import com.bradelix.utils.Md5Utils;
import com.bradelix.utils.pay.AlipayPayManager;
import com.bradelix.view.CustomPayDialogView;
import com.bradelix.view.PayBarItemView;
import com.bradelix.wxapi.WXPayManager;

import java.io.IOException;

/**
 * 订单支付：支付宝、微信或余额（校验支付密码后）支付 orderId 对应的订单
 */
public class PayBarActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.pay_alipay)
    PayBarItemView payAlipay;
    @Bind(R.id.pay_wechat)
    PayBarItemView payWechat;
    @Bind(R.id.pay_balance)
    PayBarItemView payBalance;

    private String orderId;
    private String orderNum;
    private CustomPayDialogView pwdDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_bar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.text_pay_style);
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        tvOrderNum.setText(getString(R.string.text_pay_bradelix_order_code) + orderNum);
        tvOrderPrice.setText(getString(R.string.unit_amount_symbol,
                BigDecimalUtils.formatMoney(getIntent().getDoubleExtra("orderPrice", 0))));

        initOtherPayItems(payAlipay, payWechat);
        payBalance.initData(getResources().getStringArray(R.array.order_pay_style_title)[1]);
        payBalance.setImage(R.mipmap.icon_order_pay_balance_normal);
    }

    /**
     * 支付宝、微信两项的标题、说明和图标（充值页共用）
     */
    static void initOtherPayItems(PayBarItemView payAlipay, PayBarItemView payWechat) {
        String[] otherTitles = payAlipay.getResources().getStringArray(R.array.order_other_pay_title);
        String[] otherDescs = payAlipay.getResources().getStringArray(R.array.order_other_pay_desc);
        payAlipay.initData(otherTitles[0]);
        payAlipay.setSubtitleText(otherDescs[0]);
        payAlipay.setImage(R.drawable.icon_pay_ali_selector);
        payWechat.initData(otherTitles[1]);
        payWechat.setSubtitleText(otherDescs[1]);
        payWechat.setImage(R.drawable.icon_pay_wechat_selector);
    }

    @OnClick({R.id.pay_alipay, R.id.pay_wechat, R.id.pay_balance})
    public void onPayClick(View v) {
        switch (v.getId()) {
            case R.id.pay_alipay:
                new AlipayPayManager(this).payOrder(HttpAddress.SERVICE_ALIPAY_PAY, orderId,
                        R.string.toast_getting_prepayid, new AlipayPayManager.PayCallback() {
                            @Override
                            public void onSuccess() {
                                onPaySuccess();
                            }

                            @Override
                            public void onFailure(int code) {
                            }

                            @Override
                            public void onPending() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.pay_wechat:
                // 微信支付结果由 WXPayEntryActivity 按这些记录打开支付成功页
                PreferenceHelper.getInstance(this)
                        .putInt("weixinRecharge", 1)
                        .putString("spIsCredit", "0")
                        .putString("productOrderNum", orderNum);
                new WXPayManager(this).startPay(orderId, HttpAddress.SERVICE_WXPAY_PAY, R.string.toast_getting_prepayid);
                break;
            case R.id.pay_balance:
                pwdDialog = new CustomPayDialogView(this, R.style.CustomDialog, getString(R.string.text_pay_pwd),
                        getString(R.string.btn_text_cancel), getString(R.string.btn_sure),
                        new CustomPayDialogView.DialogClickListener() {
                            @Override
                            public void onRightBtnClick(Dialog dialog) {
                                String payPwd = pwdDialog.getText();
                                if (TextUtils.isEmpty(payPwd)) {
                                    ToastUtils.getInstance().showToast(PayBarActivity.this, R.string.text_pay_pwd);
                                    return;
                                }
                                dialog.dismiss();
                                OKHttpUtils.postAsync(PayBarActivity.this, HttpAddress.VALIDATEPAYPWD,
                                        new RequestParams(PayBarActivity.this).getValidatePayPWDParams(Md5Utils.md5(payPwd)),
                                        PayBarActivity.this, R.string.text_paying, 1);
                            }
                        }, true);
                pwdDialog.show();
                break;
        }
    }

    private void onPaySuccess() {
        Intent intent = new Intent(this, ProductPaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("sendStyle", getIntent().getIntExtra("sendStyle", 1));
        startActivity(intent);
        finish();
    }

    /**
     * 1 支付密码校验通过后余额支付，2 余额支付完成
     */
    @Override
    public void onSuccess(String response, int tag) {
        if (tag == 1) {
            OKHttpUtils.postAsync(this, HttpAddress.ACCOUNTPAYCHECK,
                    new RequestParams(this).getAccountPayCheckParams(orderId), this, R.string.text_paying, 2);
        } else if (tag == 2) {
            onPaySuccess();
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int tag) {
        ToastUtils.getInstance().showToast(this, R.string.toast_pay_failure);
    }
}

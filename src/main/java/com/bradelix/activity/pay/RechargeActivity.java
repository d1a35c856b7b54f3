package com.bradelix.activity.pay;

import okhttp3.Request;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.http.HttpAddress;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.model.event.PayEntryEvent;
import com.bradelix.utils.pay.AlipayPayManager;
import com.bradelix.view.PayBarItemView;
import com.bradelix.wxapi.WXPayManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 余额充值：输入金额生成充值单后，用支付宝或微信支付
 */
public class RechargeActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.pay_alipay)
    PayBarItemView payAlipay;
    @Bind(R.id.pay_wechat)
    PayBarItemView payWechat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_recharge);
        PayBarActivity.initOtherPayItems(payAlipay, payWechat);
    }

    @OnClick({R.id.pay_alipay, R.id.pay_wechat})
    public void onPayClick(View v) {
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.getInstance().showToast(this, R.string.hint_input_recharge_money);
            return;
        }
        // 先生成充值单，tag 1 支付宝、2 微信
        OKHttpUtils.postAsync(this, HttpAddress.SERVICE_CREAT_BILL_URL, new RequestParams(this).getCreatBillParams(money),
                this, R.string.text_paying, v.getId() == R.id.pay_alipay ? 1 : 2);
    }

    @Override
    public void onSuccess(String response, int tag) {
        String billId = JsonUtils.getString(JsonUtils.getString(response, "result", ""), "id", "");
        if (tag == 1) {
            new AlipayPayManager(this).payDeposit(HttpAddress.SERVICE_ALIPAY_RECHARGE, billId,
                    R.string.toast_getting_prepayid, new AlipayPayManager.PayCallback() {
                        @Override
                        public void onSuccess() {
                            // 钱包页收到后刷新余额
                            EventBus.getDefault().post(new PayEntryEvent());
                            finish();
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
        } else {
            PreferenceHelper.getInstance(this).putInt("weixinRecharge", 2);
            new WXPayManager(this).startPay(billId, HttpAddress.SERVICE_WXPAY_RECHARGE, R.string.toast_getting_prepayid);
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int tag) {
        ToastUtils.getInstance().showToast(this, R.string.toast_pay_failure);
    }
}

package com.bradelix.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.credit.ProductContractActivity;
import com.bradelix.activity.credit.RepaymentPaySuccessActivity;
import com.bradelix.activity.product.LotteryPaySuccessActivity;
import com.bradelix.activity.product.ProductPaySuccessActivity;
import com.bradelix.model.event.PayEntryEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调。支付成功时发出 PayEntryEvent，并按支付前记下的 weixinRecharge
 * 打开结果页：1 商品订单（分期的去签合同），2 余额充值（只刷新钱包），3 还款，4 一元夺宝
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PayEntryEvent());
                openPayResult();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.getInstance().showToast(this, R.string.toast_pay_cancel);
            } else {
                ToastUtils.getInstance().showToast(this, R.string.toast_pay_failure);
            }
        }
        finish();
    }

    private void openPayResult() {
        PreferenceHelper helper = PreferenceHelper.getInstance(this);
        String orderNum = helper.getString("productOrderNum", "");
        Intent intent = null;
        switch (helper.getInt("weixinRecharge", 0)) {
            case 1:
                if (TextUtils.equals("0", helper.getString("spIsCredit", ""))) {
                    intent = new Intent(this, ProductPaySuccessActivity.class);
                } else {
                    intent = new Intent(this, ProductContractActivity.class);
                    intent.putExtra("resultType", 1);
                    intent.putExtra("billId", helper.getString("spXfBillId", ""));
                    intent.putExtra("contractId", helper.getString("spContractId", ""));
                    intent.putExtra("contractToken", helper.getString("spContractToken", ""));
                }
                intent.putExtra("orderNum", orderNum);
                break;
            case 3:
                intent = new Intent(this, RepaymentPaySuccessActivity.class);
                break;
            case 4:
                intent = new Intent(this, LotteryPaySuccessActivity.class);
                intent.putExtra("orderNum", orderNum);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}

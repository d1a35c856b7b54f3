/*
 * Screen for withdrawing the account balance. initView shows the withdrawable amount passed in the
 * launching Intent under "cashBalance". The next button rejects amounts below 1 or above that
 * balance, then opens a pay-password dialog whose right button posts the withdrawal with request
 * code 1. onSuccess reacts only to that code by showing a toast and closing the screen.
 */
package com.bradelix.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.setting.ShowBankCardActivity;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.view.CustomPayDialogView;
import com.bradelix.view.CustomWithdrawDialog;
import com.bradelix.view.PayBarItemView;

import java.io.IOException;

import okhttp3.Request;

/** 余额提现页面 */
public class ReflectActivity extends BaseActivity implements ResultCallBack {

    @Bind(R.id.et_money)
    EditText etMoney;           //提现金额
    @Bind(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;     //可提现金额
    @Bind(R.id.tv_add_bank_card)
    TextView tvAddBankCard;
    @Bind(R.id.ll_bank_card)
    PayBarItemView llBankCard;
    /**
     * Starts empty and is replaced in initView by the Intent extra; it must hold a number string
     * because the next button parses it with Double.parseDouble.
     */
    private String cashBalance = "";
    private CustomWithdrawDialog withdrawDialog;
    private CustomPayDialogView dialogView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reflect);

    }
    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.text_bradelix_reflect);
        // The same string is shown as-is and later compared numerically with the typed amount.
        cashBalance=getIntent().getStringExtra("cashBalance");
        ((TextView)findViewById(R.id.tv_can_withdraw)).setText(cashBalance);
    }

    @OnClick({R.id.btn_next,R.id.tv_add_bank_card,R.id.ll_bank_card})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.btn_next://提现
                String money = etMoney.getText().toString().trim();
                // isEmpty is tested first, so the parse never sees an empty string; for example
                // "0.5" is rejected, while "1" and larger values go on to the balance check.
                if (TextUtils.isEmpty(money) || Double.parseDouble(money) < 1){//输入大于1的数
                    ToastUtils.getInstance().makeText(this,"请输入大于1的整数");
                }else{
                    // With balance "100", typing "150" shows the insufficient toast, while typing
                    // "100" passes because only a strictly smaller balance is refused.
                    if (Double.parseDouble(cashBalance)<Double.parseDouble(money)){//可提现金额不足
                        ToastUtils.getInstance().makeText(this,"可提现金额不足");
                    }else{
                        dialogView = new CustomPayDialogView(this,R.style.CustomDialog, getResources().getString(R.string.text_pay_pwd), getString(R.string.btn_text_cancel), getString(R.string.btn_sure),
                                new CustomPayDialogView.DialogClickListener() {
                                    @Override
                                    public void onRightBtnClick(Dialog dialog) {
                                        // Only the amount is filled into the withdraw params and
                                        // the other three arguments are empty strings; request
                                        // code 1 is the value onSuccess checks.
                                        OKHttpUtils.postAsync(ReflectActivity.this,"https://app.example/a/app/withdrawCash",
                                                new RequestParams(ReflectActivity.this).getWithdrawParams("","","",money),
                                                ReflectActivity.this,R.string.text_paying,1);
                                    }
                                }, true);
                        dialogView.show();
                    }
                }
                break;
            case R.id.tv_add_bank_card://添加银行卡界面
                startActivity(new Intent(this, ShowBankCardActivity.class));
                break;
            case R.id.ll_bank_card://查看银行卡
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {//提现成功
        // Code 1 is only used by the withdrawal post, so a successful withdrawal shows the toast
        // and closes the screen.
        if (requestCode==1){
            ToastUtils.getInstance().showSuccessText(this,R.string.toast_reflect_success);
            finish();
        }

    }

    /**
     * Failures get no handling here, so the screen stays open with the dialog result unreported.
     */
    @Override
    public void onFailure(Request request, IOException e, int requestCode) {
    }
}

/*
 * Collects a lottery prize winner's delivery details for the order whose id arrives in the intent
 * as "orderId". On start it fetches the last saved address with tag 1 and, if the reply has a
 * "delivery" object, copies its fields into the inputs. Save checks the inputs in a fixed order
 * and submits them with tag 2; a tag-2 reply sets RESULT_OK and closes the screen.
 */
package com.bradelix.activity.address;

import okhttp3.Request;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;
import java.util.Map;

public class LotteryAddressAddActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.loading_content_layout)
    LoadFrameLayout loadingContentLayout;
    @Bind(R.id.et_prize_name)
    EditText etPrizeName;
    @Bind(R.id.et_prize_phone)
    EditText etPrizePhone;
    @Bind(R.id.et_prize_qq)
    EditText etPrizeQq;
    @Bind(R.id.et_prize_email)
    EditText etPrizeEmail;
    @Bind(R.id.et_prize_address)
    EditText etPrizeAddress;
    @Bind(R.id.et_prize_remark)
    EditText etPrizeRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_address_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_lottery_address_add);

        // First fetch; the reload listener repeats the same call after the loading layout shows an
        // error.
        loadLotteryAddress(true);

        setReloadListener(loadingContentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLotteryAddress(true);
            }
        });
    }

    private void loadLotteryAddress(boolean showLoading){
        // The order id from the intent is the only value sent; tag 1 brings the reply to
        // onResponse's first branch.
        Map<String, String> params = new ApiParams(this).buildLotteryOnly(getIntent().getStringExtra("orderId"));
        HttpUtils.requestWithLayout(this, "https://api.example/a/api/4.0/lottery/lastAddress", params, this, loadingContentLayout, showLoading, 1);
    }

    @OnClick(R.id.btn_save)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // All inputs are trimmed, so a field holding only spaces counts as empty.
                String prizeName = etPrizeName.getText().toString().trim();
                String phone = etPrizePhone.getText().toString().trim();
                String qqNumber = etPrizeQq.getText().toString().trim();
                String email = etPrizeEmail.getText().toString().trim();
                String prizeAddress = etPrizeAddress.getText().toString().trim();
                String remark = etPrizeRemark.getText().toString().trim();

                // Checks stop at the first failing field with one toast each; remark is the only
                // field not checked and may be empty.
                if (TextUtils.isEmpty(prizeName)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_lottery_prize_name_input);
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_lottery_prize_phone_input);
                } else if (!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                    ToastUtils.getInstance().showToast(this, R.string.hint_text_input_phone_matches);
                } else if (TextUtils.isEmpty(qqNumber)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_lottery_prize_qq_input);
                } else if (TextUtils.isEmpty(email)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_lottery_prize_email_input);
                } else if (TextUtils.isEmpty(prizeAddress)) {
                    ToastUtils.getInstance().showToast(this, R.string.text_lottery_prize_address_input);
                }
                else {
                    String orderId = getIntent().getStringExtra("orderId");
                    Map<String, String> params = new ApiParams(this).buildLotteryReceiver(orderId, prizeName, phone, qqNumber, email, prizeAddress, remark);
                    // Tag 2 brings the reply to onResponse's second branch.
                    HttpUtils.requestWithDialogFlag(this, "https://api.example/a/api/4.0/lottery/delivery", params, this, true, 2);
                }
                break;
        }
    }


    @Override
    public void onResponse(String json, int what) {
        if (what == 1) {
            try {
                // A missing "delivery" gives "" and leaves the inputs as they are; any parse error
                // is swallowed with the inputs unchanged.
                String delivery = JsonUtils.getString(json, "delivery", "");
                if (!TextUtils.isEmpty(delivery)) {
                    // Keys are read from the nested delivery string; a missing key gives "", which
                    // clears that input.
                    String receiver = JsonUtils.getString(delivery, "receiver", "");
                    String receiverPhone = JsonUtils.getString(delivery, "receiverPhone", "");
                    String receiverQq = JsonUtils.getString(delivery, "receiverQq", "");
                    String receiverMail = JsonUtils.getString(delivery, "receiverMail", "");
                    String address = JsonUtils.getString(delivery, "address", "");
                    String remarks = JsonUtils.getString(delivery, "remarks", "");

                    etPrizeName.setText(receiver);
                    etPrizePhone.setText(receiverPhone);
                    etPrizeQq.setText(receiverQq);
                    etPrizeEmail.setText(receiverMail);
                    etPrizeAddress.setText(address);
                    etPrizeRemark.setText(remarks);
                }
            }catch (Exception e){}
        }

        // Any tag-2 reply closes the screen with RESULT_OK; a failed request reaches the empty
        // onFailure and the screen stays open.
        if (what == 2) {
            ToastUtils.getInstance().showToast(this, R.string.toast_submit_success);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int what) {
    }
}

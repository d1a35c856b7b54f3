/*
 * Collects an applicant's name, ID card number and event code for a special event. The contact
 * field shows the stored login account. On submit the inputs are checked in a fixed order, and the
 * first failed check shows a toast. When all checks pass, a verification dialog is shown, and
 * confirming it sends the data to the server. A response carrying a flag opens
 * EventsApplyResultActivity with that flag and the score.
 */
package com.bradelix.activity.specialevent;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.PreferenceHelper;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.CreditVerifyDialog;

import java.io.IOException;

/**
 * 专项活动-活动报名
 */
public class SpecialEventsActivity extends BaseActivity implements HttpCallback{
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.et_event_code)
    EditText etEventCode;
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * These hold the trimmed values taken at the last tap on apply. The dialog and the request
     * read them, not the EditTexts.
     */
    private String loginAccount = "";
    private String eventName = "";
    private String idCard = "";
    private String eventCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_events;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.titlebar_special_events_apply);
        // The account is read from preferences with an empty default, and it is both displayed and
        // sent in the request.
        loginAccount = PreferenceHelper.getInstance(this).getString("loginAccount", "");
        tvContact.setText(loginAccount);
    }

    // 提交数据，申请活动报名
    @OnClick(R.id.btn_apply)
    public void onClickEvent() {
        eventName = etName.getText().toString().trim();
        idCard = etIdcard.getText().toString().trim();
        // The event code is trimmed but never validated, so an empty code can be submitted.
        eventCode = etEventCode.getText().toString().trim();

        if(TextUtils.isEmpty(eventName)) {  //姓名为空提示
            ToastUtils.getInstance().showToast(this, R.string.hint_text_input_name);
        } else if (!eventName.matches("[\u4e00-\u9fa5]{2,5}(?:\u00b7[\u4e00-\u9fa5]{2,5})*")){  //姓名为英文或格式不对
            ToastUtils.getInstance().showToast(this, R.string.toast_name_not_match);
        } else if (TextUtils.isEmpty(idCard)) { //身份证号码为空
            ToastUtils.getInstance().showToast(this, R.string.hint_text_ID_No);
        } else if(!ValidateUtils.isIdCard(idCard)){    //身份证号码无效
            ToastUtils.getInstance().showToast(this, R.string.toast_xinyong_idcard_match);
        } else if(!CommonUtils.isAdultIdCard(idCard)) { //年龄不符合要求
            ToastUtils.getInstance().showToast(this, R.string.toast_credit_apply_limit_year);
        } else {
            showVerifyDialog();
        }
    }

    // 实名验证弹窗提示
    private void showVerifyDialog() {
        new CreditVerifyDialog(SpecialEventsActivity.this,
                getResources().getString(R.string.text_credit_verify_info),
                eventName, idCard, new CreditVerifyDialog.OnVerifyConfirmListener() {
            @Override
            public void onConfirm() {
                // Request id 1 is passed through to the callbacks, and onResponse does not look at
                // it.
                HttpUtils.requestNoDialog(SpecialEventsActivity.this,
                        "https://www.lending.example:8080/qgxinyong/f/app/xyActivity",
                        new ApiParams(SpecialEventsActivity.this).buildRealName(
                                loginAccount, idCard, eventName, eventCode),
                        SpecialEventsActivity.this, 1);
            }
        }).show();
    }

    @Override
    public void onResponse(String response, int id) {
        // The result field is itself JSON, and flag and actiScore are read from inside it with
        // empty defaults. If result or flag is empty, nothing happens and the user stays on the
        // form.
        String result = JsonUtils.getString(response, "result", "");
        if (!TextUtils.isEmpty(result)) {
            String flag = JsonUtils.getString(result, "flag", "");
            String actiScore = JsonUtils.getString(result, "actiScore", "");

            if (!TextUtils.isEmpty(flag)) {
                Intent intent = new Intent(this, EventsApplyResultActivity.class);
                // The flag goes on unparsed. For example, a result of
                // {"flag":"0","actiScore":"85"} leads to the success screen animating to 85.
                intent.putExtra("eventApplyResultType", flag);
                intent.putExtra("eventScore", actiScore);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int id) {

    }
}

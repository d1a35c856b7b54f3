/*
 * Compound view holding a verification-code input and a button that asks the server to send a code
 * to a phone number. The phone number comes either from a linked phone field passed to initData,
 * which is first checked for emptiness and format, or from the value stored through setPhone. The
 * request is posted asynchronously to getValidCodeURL with the caller's callback. Nothing happens
 * on a click until a callback has been set. TimeCount runs a 60-second countdown on the button and
 * disables it while ticking. It is exposed through getTimeCount.
 */
package com.bradelix.credit.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.http.OKHttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.http.ResultCallBack;
import com.bradelix.utils.AppUtils;
import com.bradelix.view.PromptEditView;

public class XyVerificationCodeView extends LinearLayout implements View.OnClickListener {
    private PromptEditView etVerification;
    private Button btnVerification;
    private Context context;
    private PromptEditView etPhone;
    private ResultCallBack callback;
    private String phone = "";
    private TimeCount timeCount;
    /**
     * Empty means getValidCodeURL falls back to its built-in default.
     */
    private String validCodeURL = "";

    public XyVerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_verification_code_view, this, true);
        this.context = context;
        // Counts down sixty seconds in one-second ticks. It is created here but not started by
        // this class.
        timeCount = new TimeCount(60000, 1000);
        etVerification = (PromptEditView) findViewById(R.id.et_verification);
        btnVerification = (Button) findViewById(R.id.btn_verification);
        etVerification.setHintText(R.drawable.icon_phone_verification_normal,
                R.string.hint_text_input_verification, 2);
        btnVerification.setOnClickListener(this);
    }

    public void initData(ResultCallBack callback) {
        this.callback = callback;
    }

    /**
     * With a linked phone field, onClick reads and validates that field instead of the stored
     * phone.
     */
    public void initData(PromptEditView etPhone, ResultCallBack callback) {
        this.etPhone = etPhone;
        this.callback = callback;
    }

    /**
     * Returns the typed code, or an empty string when there is none, so callers never get null.
     */
    public String getText() {
        String code = etVerification.getText();
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        return code;
    }

    public void showErrorFrame() {
        etVerification.showErrorFrame();
    }

    public void hideErrorMsg() {
        etVerification.showNormalFrame();
    }

    public void showErrorMsg(int errorMsgId) {
        etVerification.showErrorMsg(errorMsgId);
    }

    public TimeCount getTimeCount() {
        return timeCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * An empty or null stored URL yields the default address.
     */
    public String getValidCodeURL() {
        if (TextUtils.isEmpty(validCodeURL)) {
            return "https://192.168.0.186:8090/qgxinyong/f/app/sendMess";
        }
        return validCodeURL;
    }

    public void setValidCodeURL(String validCodeURL) {
        this.validCodeURL = validCodeURL;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification:
                String phoneText = getPhone();
                // Without a callback, a click does nothing, not even validation.
                if (callback != null) {
                    if (etPhone != null) {
                        phoneText = etPhone.getText();
                        if (TextUtils.isEmpty(phoneText)) {
                            etPhone.showErrorFrame();
                            return;
                        }
                        // Matches a 13x to 19x prefix followed by eight digits,
                        // e.g. 13812345678.
                        if (!phoneText.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                            ToastUtils.getInstance().makeText(context, R.string.hint_text_input_phone_matches);
                            return;
                        }
                        // A valid number clears any earlier error frame on the phone field.
                        etPhone.showNormalFrame();
                    }

                    // With a linked field, this point is reached only with a valid number. The
                    // empty check therefore matters for the stored phone from setPhone, which is
                    // not format-checked.
                    if (TextUtils.isEmpty(phoneText)) {
                        ToastUtils.getInstance().makeText(context, R.string.hint_text_input_phone);
                    } else {
                        // The toast shows the number after passing it through AppUtils.hidePhone.
                        // It appears before the request is sent and does not wait for the result.
                        ToastUtils.getInstance().showToastText(context, "已向" + AppUtils.hidePhone(phoneText) + "手机号\n发送验证码");
                        OKHttpUtils.postAsync(context, //
                                getValidCodeURL(), //
                                new RequestParams(context)//
                                        .getXyPhoneVerificationParams(phoneText), callback, 1);
                    }
                }
                break;
        }
    }

    /**
     * Declared as an inner class so its callbacks can reach btnVerification and the view's
     * resources.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button and its original label once the countdown ends.
            btnVerification.setEnabled(true);
            btnVerification.setText(getResources().getString(R.string.btn_text_verification));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnVerification.setEnabled(false);
            // Shows whole seconds left, truncated: 59400 ms displays as "59S".
            btnVerification.setText(millisUntilFinished / 1000 + "S");

        }
    }
}

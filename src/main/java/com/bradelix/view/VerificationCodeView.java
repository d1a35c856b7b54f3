/*
 * A verification code field with a send button and a 60-second countdown. A click first checks the
 * phone number, taken from a linked phone field if setPhoneInput supplied one and otherwise from
 * setPhone, and then requests an SMS code from getValidCodeURL with the callback provided. The
 * click does not start the countdown; a caller gets it from getTimeCount and starts it. Each tick
 * of the countdown disables the button and shows the seconds left, and onFinish restores the
 * button. Until setCallback or setPhoneInput supplies a callback, clicks do nothing.
 */
package com.bradelix.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

/**
 * 校验码输入框
 */
public class VerificationCodeView extends LinearLayout implements View.OnClickListener {
    private PromptEditView codeEdit;
    private Button sendButton;
    private CodeCountDownTimer timeCount;
    private HttpCallback callback;
    private String phone = "";
    private String validCodeUrl = "";
    private Context context;
    private PromptEditView phoneEdit;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_verification_code_view, this, true);
        this.context = context;
        // The countdown runs 60000 ms in total with a tick every 1000 ms, so the label counts down
        // whole seconds.
        timeCount = new CodeCountDownTimer(60000, 1000);
        codeEdit = (PromptEditView) findViewById(R.id.et_verification);
        sendButton = (Button) findViewById(R.id.btn_verification);
        // The icon, hint and number-only input type are set here, so a layout does not need to
        // give them.
        codeEdit.setHintText(R.mipmap.icon_phone_verification_normal, R.string.hint_text_input_verification, EditorInfo.TYPE_CLASS_NUMBER);
        sendButton.setOnClickListener(this);
    }

    public void setCallback(HttpCallback httpCallback) {
        callback = httpCallback;
    }

    /**
     * A linked field takes priority over the phone from setPhone in onClick, and this call also
     * replaces any callback given to setCallback.
     */
    public void setPhoneInput(PromptEditView editView, HttpCallback httpCallback) {
        phoneEdit = editView;
        callback = httpCallback;
    }

    public String getText() {
        String text = codeEdit.getText();
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void showError() {
        codeEdit.showErrorFrame();
    }

    public void clearError() {
        codeEdit.showNormalFrame();
    }

    public CodeCountDownTimer getTimeCount() {
        return timeCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValidCodeURL() {
        // A null or empty value falls back to a fixed default endpoint, so setValidCodeURL only
        // needs calling for other endpoints.
        return TextUtils.isEmpty(validCodeUrl) ? "https://backend.example/a/app/registSMSgenerate" : validCodeUrl;
    }

    public void setValidCodeURL(String validCodeURL) {
        validCodeUrl = validCodeURL;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_verification) {
            // This is the setPhone value, used only when no phone field is linked.
            String phone = getPhone();
            if (callback != null) {
                if (phoneEdit != null) {
                    phone = phoneEdit.getText();
                    // An empty linked field gets a red frame and no toast, and no request is sent.
                    if (TextUtils.isEmpty(phone)) {
                        phoneEdit.showErrorFrame();
                        return;
                    }
                    // The number must start with 13 to 19. For example, 13812345678 and 16612345678
                    // match.
                    if (!phone.matches("^(((13[0-9]{1})|(14[0-9]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|(19[0-9]{1}))\\d{8})$")) {
                        //手机号码不符合
                        ToastUtils.getInstance().show(context, R.string.hint_text_input_phone_matches);
                        // A number that fails the pattern shows a toast and leaves the frame
                        // unchanged, and no request is sent.
                        return;
                    } else
                        phoneEdit.showNormalFrame();
                }
                // When a phone field is linked this can only be true for a setPhone value left
                // empty, because the empty field case already returned.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().show(context, R.string.hint_text_input_phone);
                } else {
                    // The request uses the phone, the resolved URL, the caller's callback and a
                    // loading text resource; the outcome reaches only that callback.
                    HttpUtils.requestWithLoadingText(context, getValidCodeURL(), new ApiParams(context).buildPhone(phone), callback, R.string.toast_phone_verification, 1);
                }
            }
        }
    }

    /**
     * 校验码计时
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            sendButton.setEnabled(true);
            // When the countdown finishes, the button is re-enabled and its label restored from
            // resources.
            sendButton.setText(getResources().getString(R.string.btn_text_verification));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            sendButton.setEnabled(false);
            // Integer division drops the fraction, so 42750 ms remaining shows as "42S".
            sendButton.setText(millisUntilFinished / 1000 + "S");
        }
    }
}

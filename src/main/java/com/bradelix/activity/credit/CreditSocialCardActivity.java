/*
 * Collects a social card number, a password and an opening location, and checks that each one is
 * non-empty. It then asks the user to confirm the number in a dialog, sends the three values in a
 * background request, and closes the screen when a response with flag 1 arrives. The scan icon
 * asks for camera permission and starts a card scan through OcrUtils. When that result comes back
 * with request code 102 and content type "bankCard", recognition is run against a temp file path,
 * with the number and opening-location fields as its targets. The three string fields are filled
 * at submit time and read later by requestVerify, so the request carries the values that were on
 * screen when submit was pressed.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.TempFileUtil;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.MaterialDialogBuilder;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.OcrUtils;
import com.bradelix.view.PswEditView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;

/**
 * 社保卡
 */


public class CreditSocialCardActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.et_social_card)
    EditText etSocialCard;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.et_passward)
    PswEditView etPassward;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.cb_eye)
    CheckBox cbEye;
    @Bind(R.id.et_social_card_open)
    EditText etSocialCardOpen;

    /**
     * Filled from the input fields on submit; read by requestVerify after the user confirms.
     */
    private String socialCardOpen = "";
    private String socialCardNumber = "";
    private String password = "";
    /**
     * Recycled before a new scan result is handled and again in onDestroy.
     */
    private Bitmap scanBitmap = null;
    /**
     * Replaced with a fresh temp file path on every scan result with request code 102.
     */
    private String imagePath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_social_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_social_card);
        // Underline plus blue text makes the explanation look like a link that opens the help
        // page.
        tvExplain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvExplain.setTextColor(getResources().getColor(R.color.text_blue_color));
    }


    @OnClick({R.id.iv_scan, R.id.btn_submit, R.id.tv_explain})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            //发送认证请求
            case R.id.btn_submit:
                // All three inputs are trimmed at the ends, which turns whitespace-only input into
                // empty input that the checks below reject.
                socialCardNumber = etSocialCard.getText().toString().trim();
                socialCardOpen = etSocialCardOpen.getText().toString().trim();
                password = etPassward.getText().toString().trim();
                // Inner spaces are removed only from the card number, so " 1234 5678 " becomes
                // "12345678"; the password and the opening location keep their inner spaces.
                socialCardNumber = socialCardNumber.replaceAll(" ", "");
                // The checks run in the order number, password, opening location; the first empty
                // value shows its toast and returns, so only one message appears per tap.
                if (TextUtils.isEmpty(socialCardNumber)) {
                    ToastUtils.getInstance().showToast(this, R.string.hint_credit_input_social_card_number);
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.getInstance().showToast(this, R.string.hint_credit_input_social_card_password);
                    return;
                }

                if (TextUtils.isEmpty(socialCardOpen)) {
                    ToastUtils.getInstance().showToast(this, R.string.hint_credit_input_social_card_open);
                    return;
                }

                // Nothing is sent yet; the request goes out only from the dialog's positive
                // button.
                showConfirmDialog(socialCardNumber);
                break;
            case R.id.iv_scan:
                // RxPermissions emits a single Boolean for the camera request, and
                // checkCameraPermission handles it.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                checkCameraPermission(granted);
                            }
                        });
                break;
            case R.id.tv_explain:
                // Opens WebViewActivity with the integer extra typeFlag set to 13.
                ActivityUtils.startActivity(this, WebViewActivity.class, "typeFlag", 13);
                break;
        }
    }

    /**
     * 审核社保卡
     */
    private void requestVerify() {
        // Flag 1 is the request tag that onResponse checks before finishing; this activity is the
        // callback.
        HttpUtils.requestNoDialog(this, "https://www.lender.example:8080/qgxinyong/f/app/3_1/sbzm",
                new ApiParams(this).buildBankCard(socialCardNumber, password, socialCardOpen),
                this, 1);
    }

    /**
     * 检查摄像机权限，并开启扫描
     */
    private void checkCameraPermission(Boolean granted) {
        // A denied permission and an unavailable camera show the same toast, so the user cannot
        // tell the two apart.
        if (!granted) {
            ToastUtils.getInstance().showToast(CreditSocialCardActivity.this, R.string.toast_permissions_camera_prompt);
        } else {
            if (!OcrUtils.isCameraAvailable()) {
                ToastUtils.getInstance().showToast(CreditSocialCardActivity.this, R.string.toast_permissions_camera_prompt);
            } else {
                // The scan result comes back through onActivityResult, which handles request code
                // 102.
                OcrUtils.scanBankCard(this);
            }
        }
    }

    /**
     * 请求确认
     */
    private void showConfirmDialog(String cardNumber) {
        // Declared final so both button listeners can dismiss this same builder.
        final MaterialDialogBuilder dialog = new MaterialDialogBuilder(this);
        // The cleaned card number is put into a string resource that is rendered as HTML, so
        // markup in that resource can style the number.
        dialog.setTitle(R.string.text_credit_bank_NO_verify).setMessage(Html.fromHtml(getString(R.string.text_credit_bank_NO_verify_is_or_right, cardNumber)))
                .setPositiveButton(R.string.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts; cancelling only
                        // dismisses and leaves the inputs as they are.
                        requestVerify();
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
    public void onResponse(String responseBody, int flag) {
        // Any response tagged 1 closes the screen; the body is not inspected here.
        if (flag == 1) {
            finish();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int flag) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 102 is handled; cancelled scans and other codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    if (data != null) {
                        // Any earlier bitmap is freed before a new result is processed.
                        if (scanBitmap != null && !scanBitmap.isRecycled()) {
                            scanBitmap.recycle();
                        }

                        String flag = data.getStringExtra("contentType");
                        // A new temp file path is created for every result, even when the content
                        // type is not "bankCard".
                        imagePath = TempFileUtil.createTempFile(getApplicationContext()).getAbsolutePath();
                        // Only the "bankCard" content type leads to recognition, which receives
                        // the temp path and the two edit texts as its targets.
                        if (!TextUtils.isEmpty(flag) && "bankCard".equals(flag)) {
                            if (!TextUtils.isEmpty(imagePath)) {
                                OcrUtils.recognizeBankCard(this, imagePath, etSocialCard, etSocialCardOpen);
                            }
                        }
                    }
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees any bitmap still held when the activity goes away.
        if (scanBitmap != null && !scanBitmap.isRecycled()) {
            scanBitmap.recycle();
        }

    }

}

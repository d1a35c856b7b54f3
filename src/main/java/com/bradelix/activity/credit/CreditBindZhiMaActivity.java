/*
 * Runs a two-request authorization flow around the CreditApp SDK. On start it asks the server for
 * an app id, params and sign (request flag 1) and keeps them in fields; the authorize button hands
 * them to CreditApp.authenticate, whose onComplete stores the returned params and sign and then
 * runs queryAuthInfo on the UI thread to send them back to the server (flag 2). onResponse and
 * onFailure branch on that flag to switch between a success state, with the OK button shown, and
 * an error state, with the authorize button shown for a retry. Back and the title back icon both
 * leave for CreditPromoteAmountActivity.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;

public class CreditBindZhiMaActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.tv_auth_explain)
    TextView tvAuthExplain;
    @Bind(R.id.btn_authorize)
    Button btnAuthorize;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * These three are filled only from the flag-1 response; an empty string means it has not
     * arrived or could not be parsed, which doCreditAuth checks before calling the SDK.
     */
    private String zhimaParams = "";
    private String zhimaSign = "";
    private String appId = "";
    /**
     * These two are filled from the SDK's onComplete bundle under the keys "params" and "sign";
     * queryAuthInfo refuses to send if either is still empty.
     */
    private String bundleParams = "";
    private String bundleSign = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_bind_zhima;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.text_credit_wallet_bind_zhima);
        setRightVisible(false);
        // The load starts here so the values are ready by the time the authorize button is tapped;
        // a tap before the response arrives only shows an error toast.
        loadAuthInfo();
    }

    private void loadAuthInfo() {

        // The trailing 1 comes back as the flag to onResponse and onFailure; onFailure ignores
        // flag 1, so a failed load only leaves the fields empty.
        HttpUtils.requestWithDialogFlag(this, "https://api.example:8080/credit/f/app/3_0/ZhimaAuthInfoAuthorize",
                new RequestParams(this).getUuidParams(), this, false, 1);
    }

    @OnClick({R.id.btn_authorize, R.id.btn_ok})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_authorize:
                doCreditAuth();
                break;
            case R.id.btn_ok:
                // typeFlag 2 is passed to the next screen; CreditFaceResultActivity passes 3 for
                // its flow. finish removes this screen from the back stack.
                ActivityUtils.startActivity(this, CreditFillInOkActivity.class, "typeFlag", 2);
                finish();
                break;
        }
    }

    private void doCreditAuth() {
        // The header map is handed to the SDK with no entries.
        HashMap<String, String> header = new HashMap<String, String>();
        // All three values from the flag-1 response must be present; if any is missing the user
        // gets an error toast and the SDK is not called.
        if (!TextUtils.isEmpty(zhimaParams)
                && !TextUtils.isEmpty(zhimaSign)
                && !TextUtils.isEmpty(appId)) {
            try {
                CreditApp.authenticate(
                        CreditBindZhiMaActivity.this
                        , appId,
                        zhimaParams,
                        zhimaSign,
                        header,
                        new ICreditListener() {

                            @Override
                            public void onComplete(final Bundle bundle) {
                                // A null bundle is dropped silently: neither the server query nor
                                // the error state follows.
                                if (bundle != null) {
                                    // Keys are compared exactly, so only "params" and "sign" are
                                    // stored, while every key and its value is logged.
                                    for (String key : bundle.keySet()) {
                                        if (TextUtils.equals("params", key)) {
                                            bundleParams = bundle.getString(key);
                                        }
                                        if (TextUtils.equals("sign", key)) {
                                            bundleSign = bundle.getString(key);
                                        }
                                        LogUtils.d(TAG, key + " = " + bundle.getString(key));
                                    }
                                    // queryAuthInfo touches views and starts a request, so it goes
                                    // through runOnUiThread, which runs it at once on the UI
                                    // thread or posts it there from any other thread.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            queryAuthInfo();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(final Bundle bundle) {
                                LogUtils.d(TAG, "DemoPresenterImpl.doCreditAuthRequest.onError.");
                                showAuthError();

                            }

                            @Override
                            public void onCancel() {
                                LogUtils.d(TAG, "DemoPresenterImpl.doCreditAuthRequest.onCancel.");
                                ToastUtils.getInstance().show(CreditBindZhiMaActivity.this, R.string.text_zhima_authorize_cancel);
                            }
                        });
            } catch (Exception e) {
                // An exception thrown while starting the SDK call leads to the same error state as
                // the SDK's onError.
                LogUtils.e(TAG, "DemoPresenterImpl.doCreditAuthRequest.exception=" + e.toString());
                showAuthError();
            }
        } else {
            ToastUtils.getInstance().show(this, R.string.text_zhima_authorize_error);
        }
    }

    /**
     * Error state: the authorize button is shown again for a retry, OK is hidden and the
     * explanation turns red. It is used by SDK errors, SDK exceptions and flag-2 network failures.
     */
    private void showAuthError() {
        btnAuthorize.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.GONE);
        tvAuthExplain.setText(getString(R.string.text_zhima_authorize_errot_net));
        tvAuthExplain.setTextColor(getResources().getColor(R.color.text_red_color));
    }

    private void queryAuthInfo() {
        // Guards against an onComplete bundle that lacked "params" or "sign".
        if (TextUtils.isEmpty(bundleParams) || TextUtils.isEmpty(bundleSign)) {
            ToastUtils.getInstance().show(this, R.string.text_zhima_authorize_error);
            return;
        }
        // Flag 2 marks this as the result query, so onResponse switches to success and onFailure
        // to the retry state.
        HttpUtils.requestWithDialogFlag(this, "https://api.example:8080/credit/f/app/3_0/getAuthInfo",
                new RequestParams(this).getAuthInfoParams(bundleParams, bundleSign), this, true, 2);
    }

    @Override
    public void onResponse(String result, int flag) {
        try {
            if (flag == 1) {
                // The payload is read from "result" and then parsed again for its three keys, e.g.
                // {"result":{"zMparams":"p","zMSign":"s","app_id":"a"}}; an empty or missing
                // result leaves the fields as they were.
                String data = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(data)) {
                    zhimaParams = JsonUtils.getString(data, "zMparams", "");
                    zhimaSign = JsonUtils.getString(data, "zMSign", "");
                    appId = JsonUtils.getString(data, "app_id", "");
                }
            } else if (flag == 2) {
                // Any flag-2 response counts as success; its body is not read.
                showAuthSuccess();
            }
        } catch (Exception e) {
            // A parse failure is printed and swallowed, leaving the earlier field values in place.
            e.printStackTrace();
        }
    }

    /**
     * Success state, the reverse of showAuthError: authorize is hidden and OK, which leads on to
     * CreditFillInOkActivity, is shown.
     */
    private void showAuthSuccess() {
        tvAuthExplain.setText(getString(R.string.text_zhima_authorize_ok));
        tvAuthExplain.setTextColor(getResources().getColor(R.color.text_red_color));
        btnAuthorize.setVisibility(View.GONE);
        btnOk.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        if (flag == 2) {
            showAuthError();
            // After a failed result query the authorize button gets the retry label, on top of the
            // error state.
            btnAuthorize.setText(getString(R.string.btn_again));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The SDK gets every activity result so it can finish its own flow; anything it throws
            // is printed rather than left to crash the activity.
            CreditApp.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here; clicks from other ids are ignored.
        if (v.getId() == R.id.iv_back) {
            goToPromoteAmount();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not pop to the previous screen; it always goes to CreditPromoteAmountActivity.
        goToPromoteAmount();
    }

    private void goToPromoteAmount() {
        // A new CreditPromoteAmountActivity is started first and then this one is finished, so the
        // user cannot come back here with back.
        startActivity(new Intent(this, CreditPromoteAmountActivity.class));
        finish();
    }

}

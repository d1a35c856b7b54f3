/*
 * Explains that authorisation failed and lets the user ask the server for their name, phone and ID
 * number. When the reply carries details, it returns them as RESULT_OK extras to the caller
 * waiting on code 39 and closes. On an empty reply or a network failure it starts a new
 * CreditSocialAnalysisActivity instead, with no extras.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;

public class CreditSocialAnalysisResultActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.btn_social)
    Button btnSocial;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_social_analysis_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_social_analysis);
        tvExplain.setText(getResources().getString(R.string.text_credit_result_authorize_fail));
    }

    @OnClick({R.id.btn_social})
    public void onClickEvent() {
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        HttpUtils.requestWithDialogFlag(this, "https://api.example:8080/qgxinyong/f/app/5_0/getUserInfo",
                new ApiParams(this).buildUuidRaw(), this, true, 1);
    }

    @Override
    public void onResponse(String response, int requestCode) {
        if (requestCode == 1) {
            // An empty result opens a fresh authorisation screen with no prefilled details and
            // leaves this one open.
            String resultStr = JsonUtils.getString(response, "result", "");
            if (TextUtils.isEmpty(resultStr)) {
                startActivity(new Intent(this, CreditSocialAnalysisActivity.class));
                return;
            }

            String name = JsonUtils.getString(resultStr, "userName", "");
            String phone = JsonUtils.getString(resultStr, "userPhone", "");
            String idCard = JsonUtils.getString(resultStr, "idCard", "");

            // Reuses the launching intent to carry the details back; the server's idCard field is
            // passed on as idcard, the key the caller reads under code 39.
            Intent intent = getIntent();
            intent.putExtra("userName", name);
            intent.putExtra("userPhone", phone);
            intent.putExtra("idcard", idCard);
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
        startActivity(new Intent(this, CreditSocialAnalysisActivity.class));
    }
}

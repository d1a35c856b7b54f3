/*
 * Shows the last step of face verification for a screen opened with a data URI that carries
 * lyCertId and sign query parameters. initView takes params and sign from that URI; the sure
 * button sends them to the server with flag 1, and a response moves on to CreditFillInOkActivity
 * with typeFlag 3. A failed request, the back key and the title back icon all lead to
 * CreditPromoteAmountActivity instead.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.LogUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.http.RequestParams;

import java.io.IOException;

public class CreditFaceResultActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.btn_sure)
    Button btnSure;
    private String params = "";
    private String sign = "";

    @Override
    public int getLayoutId() {

        return R.layout.activity_credit_face_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setTitleText(R.string.title_bar_credit_face_zhima);
        setRightVisible(false);
        tvResult.setText(getResources().getString(R.string.text_zhima_face_operate));

        // Without a data URI, params and sign stay empty and are sent that way.
        Uri data = getIntent().getData();
        if (data != null) {
            String str = data.getQueryParameter("lyCertId");
            LogUtils.i("face", "str>>>>>>>>>>>>>>>>>>>" + str);
            // the params value follows the first "=" of lyCertId
            if (str != null && str.contains("params=")) {
                // Later "=" characters are kept, e.g. "params=YWJj==" gives "YWJj==".
                params = str.substring(str.indexOf("=") + 1, str.length());
            }
            // sign is taken as given and is null if the URI has no sign parameter.
            sign = data.getQueryParameter("sign");
            LogUtils.i("face", ">>>>>>>>>params=" + params);
            LogUtils.i("face", ">>>>>>>>>sign=" + sign);
        }
    }

    @OnClick(R.id.btn_sure)
    public void onClickEvent() {
        // The request sends whatever initView found; flag 1 is what onResponse checks.
        HttpUtils.requestWithDialogFlag(this,
                "https://api.example:8080/credit/f/app/3_0/ZhimaRetUrl",
                new RequestParams(this).getAuthInfoParams(params,sign), this,true,  1);
    }

    @Override
    public void onResponse(String result, int flag) {
        // The text and button changes show only briefly, since finish follows right after the next
        // screen starts.
        if (flag == 1) {
            tvResult.setText(getResources().getString(R.string.text_zhima_face_success));
            btnSure.setText(getString(R.string.btn_sure));
            ActivityUtils.startActivity(this, CreditFillInOkActivity.class, "typeFlag", 3);
            finish();
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {
        // Every failure, whatever its flag, leaves this flow for CreditPromoteAmountActivity.
        goToPromoteAmount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            goToPromoteAmount();
        }
    }

    @Override
    public void onBackPressed() {
        goToPromoteAmount();
    }

    private void goToPromoteAmount() {
        startActivity(new Intent(this, CreditPromoteAmountActivity.class));
        finish();
    }

}

/*
 * Shows the credit entry screen and asks the server which screen comes next. After login, a tap
 * sends a request with this activity as its callback. onResponse reads the "result" JSON into a
 * CreditResultModel and opens either the apply form or the result screen. The view fields are
 * filled by the ViewBinder before initView uses them.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.baselibrary.utils.JsonUtils;
import com.sloop.fonts.FontsManager;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.http.RequestParams;
import com.bradelix.model.CreditResultModel;
import com.bradelix.utils.CommonUtils;
import com.bradelix.view.CircleProgressView;

import java.io.IOException;

/**
 * @desc 信用额度界面
 */
public class CreditTestActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.btn_test)
    Button btnTest;
    @Bind(R.id.progressbar)
    CircleProgressView progressbar;
    @Bind(R.id.tv_credit_test_explain)
    TextView tvCreditTestExplain;
    @Bind(R.id.tv_credit_test_title)
    TextView tvCreditTestTitle;


    @Override
    public int getLayoutId() {

        return R.layout.activity_credit_test;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        setTitleText(R.string.titlebar_credit_test);

        // The explanatory text comes from a string resource, not from any server reply.
        tvCreditTestExplain.setText(getResources().getString(R.string.text_credit_test_explain_1));

        String fontPath = "fonts/huacai.ttf";
        // 加载字体

        FontsManager.initFormAssets(this,fontPath);
        FontsManager.changeFonts(tvCreditTestTitle);

        // The Handler is tied to the looper of the thread that calls initView. The progress values
        // are applied on that thread after 100 ms, not while the view is being created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressbar.setMaxValue(100);
                // The scale is set first, so 60 is read against a maximum of 100.
                progressbar.setProgress(60, false);
            }
        }, 100);

    }


    @OnClick(R.id.btn_test)
    public void onClick() {

        // When requireLogin returns false, no request is sent.
        if (CommonUtils.requireLogin(this)) {

            // State code 1 is handed back to onResponse and onFailure. This activity does not
            // branch on it.
            HttpUtils.requestNoDialog(this, "https://credit.example:8080/qgxinyong/f/app/xyTest", new RequestParams(this).getAccessXyParams(), this, 1);
        }

    }


    @Override
    public void onResponse(String response, int stateCode) {

        // An absent "result" field falls back to "", which TextUtils.isEmpty treats as no answer,
        // so nothing happens.
        String result = JsonUtils.getString(response, "result", "");

        if (!TextUtils.isEmpty(result)) {

            CreditResultModel model = JSON.parseObject(result, CreditResultModel.class);

            // A model with an empty or null flag is ignored, so neither screen opens.
            if (model != null && !TextUtils.isEmpty(model.flag)) {

                // The flag "0" leads to the apply form. Any other non-empty value, such as "1",
                // opens the result screen with the parsed model attached.
                if ("0".equals(model.flag)) {

                    startActivity(new Intent(CreditTestActivity.this, CreditTestApplyActivity.class));

                } else {

                    Intent intent = new Intent(CreditTestActivity.this, CreditTestResultActivity.class);

                    intent.putExtra("creditResultModel", model);
                    startActivity(intent);
                }
            }

        }

    }

    @Override
    public void onFailure(Request request, IOException exception, int stateCode) {


    }
}

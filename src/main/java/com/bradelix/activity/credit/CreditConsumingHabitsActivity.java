/*
 * Runs an authorization flow through the OctopusSdk and reports its task to the server. A tap on
 * btnMohe starts the SDK with a fixed code. On SDK code 0 with a non-empty result, the result is
 * sent as the task id with request code 1, and any reply to that request closes the page. Other
 * SDK codes show a failure toast, a failed request writes failure text to tvExplain, and onDestroy
 * closes the SDK's fragment.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;

import java.io.IOException;
import java.util.Map;

/**
 * 信用-消费习惯授权页面
 */

public class CreditConsumingHabitsActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.btn_mohe)
    Button btnMohe;
    @Bind(R.id.tv_explain)
    TextView tvExplain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_consuming_habits;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_consuming_habits);
        // The explain line starts out with the failure text, the same text onFailure writes.
        tvExplain.setText(getResources().getString(R.string.text_credit_result_authorize_fail));
    }

    @OnClick({ R.id.btn_mohe })
    public void onClickEvent() {
        cn.lorreren.octopus.aspirit.config.OctopusSdk.getInstance().start(CreditConsumingHabitsActivity.this, "005003",
                new cn.lorreren.octopus.aspirit.config.OctopusCallback() {
            @Override
            public void onCallback(int code, String result) {
                switch (code) {
                case 0:
                    // Code 0 with an empty result sends nothing and shows no message.
                    if (!TextUtils.isEmpty(result)) {
                        requestTaobaoTask(result);
                    }
                    break;
                default:
                    ToastUtils.getInstance().show(CreditConsumingHabitsActivity.this,
                            getResources().getString(R.string.text_credit_result_authorize_fail));
                    break;
                }
            }
        });
    }

    /**
     * 提交淘宝授权任务
     */
    private void requestTaobaoTask(String lorrerenTaskId) {
        Map<String, String> apiParams = new ApiParams(this).buildTaskDetail(lorrerenTaskId);
        // Request code 1 is the only code onResponse acts on.
        HttpUtils.requestWithDialogFlag(this, "https://www.credit-app.example:8080/qgxinyong/f/app/5_0/getTaoBaoTask",
                apiParams, this, true, 1);
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // Any reply to the task request closes the page; its content is not read.
        if (requestCode == 1) {
            // 关闭当前Activity
            finish();
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {
        tvExplain.setText(getResources().getString(R.string.text_credit_result_authorize_fail));
    }

    @Override
    protected void onDestroy() {
        // The SDK's fragment is closed after the base class teardown has run.
        super.onDestroy();
        // 页面移除调用
        cn.lorreren.octopus.aspirit.config.OctopusSdk.getInstance().closeFragment();
    }

}

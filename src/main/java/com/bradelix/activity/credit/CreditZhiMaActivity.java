package com.bradelix.activity.credit;

import okhttp3.Request;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.utils.ValidateUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.HttpCallback;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 简单实现芝麻人脸识别
 */

public class CreditZhiMaActivity extends BaseActivity implements HttpCallback {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_idcard)
    EditText etIdcard;
    @Bind(R.id.btn_test)
    Button btnTest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_zhima;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("芝麻人脸识别");

    }


    @OnClick(R.id.btn_test)
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                // The "\/" sequences in this literal are turned into "/" in startAlipayAuth before
                // encoding.
                String url = "https:\\/\\/zmopenapi.zmxy.com.cn" +
                        "\\/openapi.do?sign=M2TnbgXUpxkUmSpHuimvGyjGaWemqSSnl5m%2Bj3o92W5mWs9Cjb6" +
                        "s96HA5C5Hxa%2BrrYFtf6MRvqBjZcXVIL5s8LSwcXFW2wZtYgRa%2ByNrwsG3g8470H3whCmMtZeQfxUZ" +
                        "MzgF7g8RIjj%2F44MxyIk81DZYgtNXWJfzKJDx7OmuTcU%3D&platform=zmop&sig" +
                        "n_type=RSA&charset=UTF-8&app_id=YOUR_APP_ID&method=zhima.customer.certifica" +
                        "tion.certify&version=1.0&params=O3Py%2FYxa6OvsUhYI5FxKx3u2fAPBBVULk0dCX1hb" +
                        "3B7w81LX7RBAvHMo%2FEWLe9Krp4wsKqb9G%2BFgUzosK7NIkIvVHUNPb4gcLCMbd%2BxOO6SG8" +
                        "CBy98CF7yEiVFbbiOAvHgP7l7cH0JTY57XnuC7tMz5%2FPJvA1v%2BkIq6NzutJXC4%3D";
                String name = etName.getText().toString().trim();
                String idCard = etIdcard.getText().toString().trim();
                // The checks run in order and stop at the first failure, each with its own toast.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.getInstance().show(this, R.string.hint_text_input_name);
                } else if (!name.matches("[\u4e00-\u9fa5]{2,5}(?:·[\u4e00-\u9fa5]{2,5})*")) {
                    ToastUtils.getInstance().show(this, R.string.toast_name_not_match);
                } else if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.getInstance().show(this, "请填写您的身份证号,\\\"X\\\"大写");
                } else if (!ValidateUtils.isIdCard(idCard)) {
                    ToastUtils.getInstance().show(this, "请填写有效身份证号");
                } else {
                    startAlipayAuth(url);
                }
                break;
        }
    }

    /**
     * @param authorizeUrl 认证地址
     */
    private void startAlipayAuth(String authorizeUrl) {
        // When no app handles the scheme, the user is asked instead of having the launch fail.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url="
                    + URLEncoder.encode(authorizeUrl.replace("\\/", "/"))));
            startActivity(intent);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Accepting opens the download page in a browser; declining only
                            // closes the dialog.
                            intent.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * 判断是否有应用能处理 alipays:// 链接（即是否已安装支付宝）
     */
    private boolean isAlipayInstalled() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // queryIntentActivities returns an empty list when nothing matches, so one resolving
        // activity is enough for true.
        return list != null && list.size() > 0;
    }

    @Override
    public void onResponse(String result, int flag) {
        // The response only has to carry a non-empty "result"; the launch below uses the same
        // fixed literal as onClickEvent.
        String data = JsonUtils.getString(result, "result", "");
        if (!TextUtils.isEmpty(data)) {
            String url = "https:\\/\\/zmopenapi.zmxy.com.cn" +
                    "\\/openapi.do?sign=M2TnbgXUpxkUmSpHuimvGyjGaWemqSSnl5m%2Bj3o92W5mWs9Cjb6" +
                    "s96HA5C5Hxa%2BrrYFtf6MRvqBjZcXVIL5s8LSwcXFW2wZtYgRa%2ByNrwsG3g8470H3whCmMtZeQfxUZ" +
                    "MzgF7g8RIjj%2F44MxyIk81DZYgtNXWJfzKJDx7OmuTcU%3D&platform=zmop&sig" +
                    "n_type=RSA&charset=UTF-8&app_id=YOUR_APP_ID&method=zhima.customer.certifica" +
                    "tion.certify&version=1.0&params=O3Py%2FYxa6OvsUhYI5FxKx3u2fAPBBVULk0dCX1hb" +
                    "3B7w81LX7RBAvHMo%2FEWLe9Krp4wsKqb9G%2BFgUzosK7NIkIvVHUNPb4gcLCMbd%2BxOO6SG8" +
                    "CBy98CF7yEiVFbbiOAvHgP7l7cH0JTY57XnuC7tMz5%2FPJvA1v%2BkIq6NzutJXC4%3D";
            if (!TextUtils.isEmpty(url)) {
                startAlipayAuth(url);
            }
        }
    }

    @Override
    public void onFailure(Request request, IOException e, int flag) {

    }
}

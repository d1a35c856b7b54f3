/*
 * Obtains a code by scanning a QR code and submits it. Scanning first requests the camera
 * permission and checks the camera, then starts ScanCodeActivity with request code 20.
 * onActivityResult stores the returned scanCode and marks the explanation text red. Submit sends
 * scanCode under tag 1 without a dialog and disables itself until onResponse or onFailure enables
 * it again. The sample image and guide link open viewer screens with typeFlag 1 and 12.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import rx.functions.Action1;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.ScanCodeActivity;
import com.bradelix.activity.main.WebViewActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.OcrUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;

/**
 * 描 述：截取学信网页面
 */

public class CreditXxwActivity extends BaseActivity implements HttpCallback{

    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.btn_scan)
    Button btnScan;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Stays empty or null until a scan returns a code, and submit refuses while it is empty.
     */
    private String scanCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_xxw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.text_credit_wallet_input_xxw);
        // Underlines the guide text so it reads as a link.
        tvGuide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvGuide.setTextColor(getResources().getColor(R.color.text_blue_color));
    }

    @OnClick({R.id.btn_scan,R.id.btn_submit,R.id.iv_photo,R.id.tv_guide})
    public void onClickEvent(View view){
        switch (view.getId()){
            case R.id.btn_scan://扫描学信网页面二维码
                RxPermissions rxPermissions = new RxPermissions(this);
                // The permission outcome arrives as an Object through the raw Action1, so call
                // casts it to Boolean and forwards it.
                rxPermissions.request(new String[]{Manifest.permission.CAMERA}).subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onPermissionResult((Boolean) result);
                    }

                    public void onPermissionResult(Boolean aBoolean){
                        // A denied permission and an unavailable camera show the same toast.
                        if(!aBoolean){
                            ToastUtils.getInstance().showToast(CreditXxwActivity.this,R.string.toast_permissions_camera_prompt);
                        }else {
                            if(!OcrUtils.isCameraAvailable()){
                                ToastUtils.getInstance().showToast(CreditXxwActivity.this,R.string.toast_permissions_camera_prompt);
                                return;
                            }
                            Intent intent = new Intent(CreditXxwActivity.this, ScanCodeActivity.class);
                            // Request code 20 must match the code checked in onActivityResult.
                            startActivityForResult(intent, 20);
                        }
                    }
                });
                break;
            case R.id.btn_submit://提交二维码请求学信网截图信息
                if(TextUtils.isEmpty(scanCode)){
                    ToastUtils.getInstance().showToast(this,R.string.toast_credit_scan_xxw_info);
                    return;
                }
                // The request body is built from scanCode, and tag 1 selects the success branch in
                // onResponse.
                HttpUtils.requestNoDialog(this,"https://api.example:8080/qgxinyong/f/app/4_0/getXxwInfo",new ApiParams(this).buildXxwUrl(scanCode),this,1);
                // Disabled right after sending so repeated taps cannot send duplicates; both
                // callbacks enable it again.
                btnSubmit.setEnabled(false);
                break;
            case R.id.iv_photo://查看示例图片
                // Opens ImageViewerActivity with typeFlag 1 to show the example picture.
                ActivityUtils.startActivity(this, ImageViewerActivity.class,"typeFlag",1);
                break;
            case R.id.tv_guide://查看指导
                ActivityUtils.startActivity(this, WebViewActivity.class,"typeFlag",12);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check on data guards the getStringExtra call below.
        if(resultCode == RESULT_OK && requestCode == 20 && data != null){
            scanCode = data.getStringExtra("scanCode");
            // An empty result overwrites any earlier code, so submit refuses until the next scan
            // succeeds.
            if (TextUtils.isEmpty(scanCode)) {
                ToastUtils.getInstance().showToast(this, R.string.toast_credit_scan_fail);
            } else {
                tvExplain.setText(getString(R.string.text_credit_scan_success));
                tvExplain.setTextColor(getResources().getColor(R.color.text_red_color));
            }
        }
    }

    @Override
    public void onResponse(String responseMessage, int tag) {
        // Re-enabled first, whatever the tag.
        btnSubmit.setEnabled(true);
        if(tag == 1){
            try {
                // The response body is not inspected; any reply with tag 1 counts as success and
                // closes the screen.
                ToastUtils.getInstance().showSuccessToast(this,R.string.text_submit_success);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int tag) {
        // A failure only enables submit again, and scanCode is kept so the user can retry without
        // rescanning.
        btnSubmit.setEnabled(true);
    }
}

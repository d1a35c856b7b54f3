/*
 * Runs a face liveness check. initView initializes the face SDK with a license id and a license
 * file name. A tap on btnOpen asks for the camera permission through RxPermissions; if it is
 * granted and the camera is available, detection thresholds are written into the SDK config and
 * FaceLivenessActivity starts. FaceNumEvent and FaceFailEvent events passed to onEventMainThread
 * then show either a face-count message or a failure message in tvFaceTitle.
 */
package com.bradelix.activity.credit;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.bradelix.BaseApplication;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.model.event.BaseEvent;
import com.bradelix.model.event.FaceFailEvent;
import com.bradelix.model.event.FaceNumEvent;
import com.bradelix.utils.OcrUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 信用-百度人脸识别页面
 */

public class CreditBaiduFaceActivity extends BaseActivity {

    @Bind(R.id.tv_face_title)
    TextView tvFaceTitle;
    @Bind(R.id.tv_face_describe_1)
    TextView tvFaceDescribe1;
    @Bind(R.id.tv_face_describe_2)
    TextView tvFaceDescribe2;
    @Bind(R.id.btn_open)
    Button btnOpen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_baidu_face;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_face_baidu);
        initFaceSdk();
    }

    /**
     * 权限请求
     */
    private void requestPermission(int requestCode, String permission) {
        // A null or empty permission name is ignored; below API 23, or when the permission is
        // already granted, nothing is requested.
        if (permission != null && permission.length() > 0) {
            try {
                if (Build.VERSION.SDK_INT >= 23
                        && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    // The rationale result is discarded, and the request goes out either way.
                    this.shouldShowRequestPermissionRationale(permission);
                    this.requestPermissions(new String[] { permission }, requestCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // 一项都未授权时重新请求相机权限
        boolean grantResult = false;
        // PERMISSION_GRANTED is 0, so one granted entry counts as success; when none is granted,
        // including when the result array is empty, the camera permission is requested again with
        // code 99.
        for (int i = 0; i < permissions.length; ++i) {
            if (results[i] == 0) {
                grantResult = true;
            }
        }
        if (!grantResult) {
            this.requestPermission(99, "android.permission.CAMERA");
        }
    }

    private void initFaceSdk() {
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android");
    }

    private void setFaceConfig2() {
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // The liveness type list and random flag come from BaseApplication's static fields at each
        // launch, so changes to them apply on the next tap.
        faceConfig.setLivenessTypeList(BaseApplication.livenessList);
        faceConfig.setLivenessRandom(BaseApplication.isLivenessRandom);
        faceConfig.setBlurnessValue(0.5f);
        faceConfig.setBrightnessValue(40.0f);
        faceConfig.setCropFaceValue(400);
        faceConfig.setHeadPitchValue(10);
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);
        faceConfig.setMinFaceSize(200);
        faceConfig.setNotFaceValue(0.6f);
        faceConfig.setOcclusionValue(0.5f);
        faceConfig.setCheckFaceQuality(true);
        faceConfig.setLivenessRandom(BaseApplication.isLivenessRandom);
        faceConfig.setFaceDecodeNumberOfThreads(2);
        faceConfig.setLivenessRandomCount(2);
        // The edited config is written back to the SDK before the liveness page starts, so each
        // launch uses these values.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }

    private void startFaceActivity(Class startClass) {
        // The config is applied right before the launch, so the liveness page starts with the
        // current settings.
        setFaceConfig2();
        startActivity(new Intent(this, startClass));
    }

    @OnClick({ R.id.btn_open })
    public void onClickEvent() {
        // RxPermissions emits one Boolean for the camera request, and the subscriber acts on it in
        // the callback.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    public void onPermissionResult(Boolean granted) {
                        // A denied permission and an unavailable camera show the same toast and
                        // start nothing.
                        if (!granted) {
                            ToastUtils.getInstance().show(CreditBaiduFaceActivity.this, R.string.toast_permissions_camera_prompt);
                            return;
                        } else if (!OcrUtils.isCameraAvailable()) {
                            ToastUtils.getInstance().show(CreditBaiduFaceActivity.this, R.string.toast_permissions_camera_prompt);
                            return;
                        }
                        startFaceActivity(FaceLivenessActivity.class);
                    }
                });
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // A FaceNumEvent with an empty faceNum leaves the title untouched; a non-empty one is put
        // into the count string and rendered as HTML.
        if (event instanceof FaceNumEvent) {
            String faceNum = ((FaceNumEvent) event).faceNum;
            if (! TextUtils.isEmpty(faceNum)) {
                tvFaceTitle.setVisibility(View.VISIBLE);
                tvFaceTitle.setText(Html.fromHtml(getString(R.string.text_credit_face_describe_face_num, faceNum)));
            }
        } else if (event instanceof FaceFailEvent) {
            tvFaceTitle.setVisibility(View.VISIBLE);
            tvFaceTitle.setText(getResources().getString(R.string.text_credit_face_describe_fail));
        }
    }
}

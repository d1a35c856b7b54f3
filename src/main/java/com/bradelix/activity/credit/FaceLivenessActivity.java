package com.bradelix.activity.credit;

import android.os.Bundle;

import com.bradelix.activity.BaseActivity;
import com.bradelix.model.event.FaceFailEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸活体检测页面，由 CreditBaiduFaceActivity 配置好 FaceSDKManager 后打开。
 * 人脸 SDK 的授权（FaceSDKManager.initialize）被拒绝，活体检测无法进行，
 * 所以直接发出 FaceFailEvent 并关闭，由 CreditBaiduFaceActivity 提示识别失败。
 */
public class FaceLivenessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new FaceFailEvent());
        finish();
    }
}

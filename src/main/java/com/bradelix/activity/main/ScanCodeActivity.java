/*
 * Runs a QR code scanner screen: the camera, the scan box and scanning start each time the
 * activity becomes visible, and stop when it is hidden. The first non-empty decoded text is
 * returned to the caller as the scanCode extra with RESULT_OK, which MainActivity reads for
 * request code 20.
 */
package com.bradelix.activity.main;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/**
 * 扫描二维码activity
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @Bind(R.id.zbarview)
    QRCodeView mQRCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitleBar(false);
        // Scan outcomes arrive in onScanQRCodeSuccess and onScanQRCodeOpenCameraError because the
        // activity registers itself as the delegate here.
        mQRCodeView.setDelegate(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This sequence runs on every onStart, so it pairs with stopCamera() in onStop for each visible
        // period.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }


    @Override
    protected void onStop() {
        // stopCamera() runs before super.onStop while the view is still bound.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the base class tears the activity down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Empty results are ignored; the screen stays open.
        if (!TextUtils.isEmpty(result)) {
            vibrate();
            mQRCodeView.startSpot();
            // Reuses the launching intent as the result, so the caller gets its own extras back
            // plus scanCode.
            Intent intent = getIntent();
            intent.putExtra("scanCode",result);
            setResult(RESULT_OK,intent);
            finish();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}

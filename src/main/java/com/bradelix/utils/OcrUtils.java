/*
 * Drives card scanning with an OCR SDK. The scan methods open the SDK camera screen for a result,
 * and the recognize methods send the saved image file to the SDK and report back through EditTexts
 * or a ResultCallback. Each recognize call shows a cancelable loading dialog, and the success, SDK
 * error and thrown-exception paths all dismiss it before showing a toast or filling fields. When
 * the SDK reports error code 110, a new access token is requested through initOcrToken.
 * isCameraAvailable is a standalone probe of the device camera.
 */
package com.bradelix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.android.baselibrary.utils.LogUtils;
import com.android.baselibrary.utils.TempFileUtil;
import com.android.baselibrary.utils.ToastUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bradelix.R;

import java.io.File;

/**
 * 银行卡 和 身份证 扫描
 */
public class OcrUtils {
    /**
     * context must be an Activity, since it is cast both for the temp file location and for
     * startActivityForResult. The camera screen receives the temp file path and "IDCardFront" as
     * its contentType.
     */
    public static void scanIdCardFront(Context context){
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("outputFilePath",
                TempFileUtil.getTempFile(((Activity)context).getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "IDCardFront");
        ((Activity)context).startActivityForResult(intent, 102);
    }
    /**
     * Same flow as scanIdCardFront, with contentType "bankCard". Both methods use request code
     * 102, so the result handler cannot tell the two scans apart by request code alone.
     */
    public static void scanBankCard(Context context){
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("outputFilePath",
                TempFileUtil.getTempFile(((Activity)context).getApplication()).getAbsolutePath());
        intent.putExtra("contentType",
                "bankCard");
        ((Activity)context).startActivityForResult(intent, 102);
    }
    //银行卡识别
    public static void recognizeBankCard(final Context context, String path, final EditText etCardNumber, final EditText etBankName) {
        // Both fields are cleared before recognition, so old values are gone whether or not this
        // attempt succeeds.
        etCardNumber.setText("");
        etBankName.setText("");
        final Dialog loadingDialog = createLoadingDialog(context);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        try {
            BankCardParams param = new BankCardParams();
            // The result arrives later through the listener, so this method returns before any
            // field is filled.
            param.setImageFile(new File(path));
            OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    handleResult(result);
                }

                @Override
                public void onError(OCRError error) {
                    dismissDialog(loadingDialog);
                    LogUtils.log("scan", "errorcode>>>>>>" + error.getErrorCode());
                    // Code 110 gets the plain failure toast and a token refresh, and leaves the
                    // fields as they are. Any other code shows the code in the toast and clears
                    // both fields.
                    if (error.getErrorCode() == 110) {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_bank_card_recognize_fail));
                        initOcrToken(context);
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_bank_card_recognize_fail) +
                                "! 错误码：" + error.getErrorCode());
                        etCardNumber.setText("");
                        etBankName.setText("");
                    }
                }

                private void handleResult(BankCardResult result) {
                    dismissDialog(loadingDialog);
                    // Success requires a non-empty card number. The bank name is written only when
                    // present, otherwise it stays empty from the earlier reset. On failure only
                    // the card number is cleared.
                    if (result != null && result.getBankCardNumber() != null && !TextUtils.isEmpty(result.getBankCardNumber())) {
                        etCardNumber.setText(result.getBankCardNumber());
                        if (!TextUtils.isEmpty(result.getBankName()))
                            etBankName.setText(result.getBankName());
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_bank_card_recognize_fail));
                        etCardNumber.setText("");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or submitting the request are handled like a failed
            // recognition: the dialog is closed, a toast is shown and the fields are cleared.
            e.printStackTrace();
            dismissDialog(loadingDialog);
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_bank_card_recognize_fail));
            etCardNumber.setText("");
            etBankName.setText("");
        }
    }
    //身份证识别
    public static void recognizeIdCard(final Context context, String contentType, String path, final EditText etIdNumber) {
        // Unlike recognizeBankCard, the field is not cleared up front, so it keeps its old value
        // until the SDK answers.
        final Dialog loadingDialog = createLoadingDialog(context);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        try {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(path));
            // contentType is passed straight through as the card side to recognize.
            param.setIdCardSide(contentType); // 设置身份证正反面
            param.setDetectDirection(true); // 设置检测身份证图像方向
            OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    handleResult(result);
                }

                @Override
                public void onError(OCRError error) {
                    dismissDialog(loadingDialog);
                    LogUtils.log("scan", "errorcode>>>>>>" + error.getErrorCode());
                    // Code 110 leaves etIdNumber unchanged, while any other code clears it.
                    if (error.getErrorCode() == 110) {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail));
                        initOcrToken(context);
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail) +
                                "! 错误码：" + error.getErrorCode());
                        etIdNumber.setText("");
                    }
                }

                private void handleResult(IDCardResult result) {
                    dismissDialog(loadingDialog);
                    // The ID number's string form is trimmed before display. An absent or empty
                    // number gives the failure toast and clears the field.
                    if (result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        etIdNumber.setText(result.getIdNumber().toString().trim());
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail));
                        etIdNumber.setText("");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog(loadingDialog);
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail));
            etIdNumber.setText("");
        }
    }

    /**
     * Receives the whole IDCardResult from recognizeIdCardWithCallback, so the caller reads
     * whichever fields it needs.
     */
    public interface ResultCallback {
        void onResult2(IDCardResult result);
    }
    //身份证识别,用回调返回数据
    public static void recognizeIdCardWithCallback(final Context context, String contentType, String path, final ResultCallback callback) {
        // Same request as recognizeIdCard, but no EditText is touched. Success goes to callback,
        // and failure only produces toasts.
        final Dialog loadingDialog = createLoadingDialog(context);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        try {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(path));
            param.setIdCardSide(contentType); // 设置身份证正反面
            param.setDetectDirection(true); // 设置检测身份证图像方向
            OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    handleResult(result);
                }

                @Override
                public void onError(OCRError error) {
                    dismissDialog(loadingDialog);
                    LogUtils.log("scan", "errorcode>>>>>>" + error.getErrorCode());
                    if (error.getErrorCode() == 110) {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail));
                        initOcrToken(context);
                    } else {
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail) +
                                "! 错误码：" + error.getErrorCode());
                    }
                }

                private void handleResult(IDCardResult result) {
                    dismissDialog(loadingDialog);
                    // A null result gives the failure toast. With a null callback, a non-null
                    // result is dropped without notice.
                    if (result == null)
                        ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail));
                    else
                        if (callback!=null) {
                            callback.onResult2(result);
                        }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog(loadingDialog);
            ToastUtils.getInstance().showToast(context, context.getResources().getString(R.string.toast_credit_idcard_recognize_fail));
        }
    }

    private static void initOcrToken(Context context) {
        // The request uses the application context. The token passed to onResult is only read in
        // handleToken and is not stored. Errors are printed.
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken token) {
                handleToken(token);
            }

            private void handleToken(AccessToken token) {
                token.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
            }
        }, context.getApplicationContext());
    }

    private static Dialog createLoadingDialog(Context context) {
        // The dialog uses the dialog style and loading layout, with the recognizing text.
        // setCancelable(true) lets the user close it before the SDK answers; in that case the
        // later dismissDialog call does nothing, because isShowing is false.
        Dialog loadingDialog = new Dialog(context, R.style.dialog);
        loadingDialog.setContentView(R.layout.layout_loading_dialog_view);
        TextView tv_prompt = (TextView) loadingDialog.findViewById(R.id.tv_prompt);
        tv_prompt.setText(context.getResources().getString(R.string.data_recognizing));
        loadingDialog.setCancelable(true);
        return loadingDialog;
    }

    private static void dismissDialog(Dialog loadingDialog) {
        // Checking isShowing turns a second call, or a call after the user cancelled, into a
        // no-op.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 检查摄像头是否可用
     * @return
     */
    public static boolean isCameraAvailable(){
        boolean result = true;
        Camera camera = null;
        try
        {
            // Camera.open() opens the first back-facing camera. The parameters are then read and
            // written back, and any exception during these steps yields false.
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            camera.setParameters(params);
        }
        catch (Exception e)
        {
            result = false;
        }
        finally
        {
            // The camera is released in finally on both paths, so it stays available to later
            // Camera.open calls.
            if (camera != null)
                camera.release();
        }
        return result;
    }
}

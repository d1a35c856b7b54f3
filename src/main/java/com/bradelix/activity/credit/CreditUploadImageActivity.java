/*
 * Lets the user pick one photo for one of five credit document kinds, chosen by the
 * "updateImgFlag" intent extra, and uploads it. initView reads the kind and sets the title, label
 * and sample image. The select button asks for storage and camera permission, then opens a
 * single-image picker under request code 34. onActivityResult decodes the pick, saves a copy
 * through ImageUtils and shows it, leaving photoPath on that copy. Submit uploads photoPath under
 * a field name derived from the kind, and onResponse closes the screen once the reply carries a
 * picture URL.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.ImageUtils;
import com.bradelix.utils.OcrUtils;
import com.android.baselibrary.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * HttpCallback delivers the upload reply to onResponse, or a failure to onFailure.
 */
public class CreditUploadImageActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.tv_photo_type)
    TextView tvPhotoType;

    @Bind(R.id.iv_photo)
    ImageView ivPhoto;

    @Bind(R.id.btn_select_photo)
    Button btnSelectPhoto;

    @Bind(R.id.btn_submit_photo)
    Button btnSubmitPhoto;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * A value outside 1 to 5 leaves the title, label and image as the layout defines them, and
     * gives an empty upload field name.
     */
    private int uploadType = 1; // 1 个人证件 2奖学金 3职称证明 4参保证明 5驾驶证
    /**
     * An empty string means no usable photo yet; the submit branch relies on this.
     */
    private String photoPath = ""; // 待上传照片路径

    /**
     * Passed back to the picker as its default list so the previous pick appears selected, and
     * replaced by each new picker result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Kept so it can be recycled when a new photo replaces it and when the activity is destroyed.
     */
    private Bitmap photoBitmap = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_upload_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to kind 1 when the extra is absent.
        uploadType = getIntent().getIntExtra("updateImgFlag", 1);

        showUploadType(uploadType);
    }

    // 展示上传相关信息
    private void showUploadType(int type) {

        switch (type) {
            case 1:
                tvTitle.setText(getResources().getString(R.string.text_credit_wallet_auth_myself));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_upload_operate_myself));
                // Only kind 1 has its own sample image; kinds 2 to 5 share one placeholder.
                CommonUtils.loadImageResource(this, ivPhoto, R.mipmap.icon_credit_def_idcard_self);
                break;
            case 2:
                tvTitle.setText(getResources().getString(R.string.text_credit_wallet_input_awards));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_upload_awards));
                CommonUtils.loadImageResource(this, ivPhoto, R.mipmap.icon_placeholder_03);
                break;
            case 3:
                tvTitle.setText(getResources().getString(R.string.text_credit_wallet_professional));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_upload_professional));
                CommonUtils.loadImageResource(this, ivPhoto, R.mipmap.icon_placeholder_03);
                break;
            case 4:
                tvTitle.setText(getResources().getString(R.string.text_credit_wallet_jinpo));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_upload_jinpo));
                CommonUtils.loadImageResource(this, ivPhoto, R.mipmap.icon_placeholder_03);
                break;
            case 5:
                tvTitle.setText(getResources().getString(R.string.text_credit_wallet_driver_license));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_upload_driver_license));
                CommonUtils.loadImageResource(this, ivPhoto, R.mipmap.icon_placeholder_03);
                break;
        }

    }

    @OnClick({R.id.iv_photo, R.id.btn_select_photo, R.id.btn_submit_photo})
    public void onClickEvent(View view) {

        // iv_photo is routed here too but matches no case, so tapping the photo does nothing.
        switch (view.getId()) {

            case R.id.btn_select_photo: // 选择照片

                // RxPermissions emits a single Boolean for the two permissions, true only when
                // both are granted.
                new com.tbruyelle.rxpermissions.RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean)o);
                            }

                            private void onPermissionResult(Boolean flag){

                                if (!flag){
                                    ToastUtils.getInstance().showToast(CreditUploadImageActivity.this, R.string.toast_permissions_not_prompt);
                                }else {

                                    // Even with permission granted, the picker opens only if the
                                    // camera check in OcrUtils passes.
                                    if (!OcrUtils.isCameraAvailable()){
                                        ToastUtils.getInstance().showToast(CreditUploadImageActivity.this, R.string.toast_permissions_camera_prompt);
                                    }else {
                                        Intent intent = new Intent(CreditUploadImageActivity.this, MultiImageSelectorActivity.class);
                                        intent.putExtra("show_camera", true);
                                        // Limits the picker to one image, which is why only the
                                        // first result entry is used later.
                                        intent.putExtra("max_select_count", 1);
                                        intent.putExtra("select_count_mode", 0);
                                        intent.putExtra("default_list", selectedPaths);
                                        // Code 34 is the one matched in onActivityResult.
                                        startActivityForResult(intent, 34);
                                    }

                                }

                            }

                        });

                break;
            case R.id.btn_submit_photo: // 提交照片

                // Blocks the upload when nothing was picked or processing failed. Otherwise the
                // path is sent under the field name from getPicUrlKey, and onResponse acts only on
                // type 1.
                if (TextUtils.isEmpty(photoPath)){
                    ToastUtils.getInstance().showToast(this, R.string.toast_credit_select_photo);
                    return;
                }

                // 提交照片
                HttpUtils.requestWithDialogMessage(this, "https://www.api-host.example:8080/qgxinyong/f/app/3_0/xySavePic",
                        new ApiParams(this).buildFieldName(getPicUrlKey(uploadType)), this,photoPath,true,1);

                break;
        }

    }

    // 根据上传类型获取相关提交字段
    private String getPicUrlKey(int type) {

        // Stays empty for a kind outside 1 to 5.
        String picKey = "";

        switch (type) {
            case 1:
                picKey = "scsfzPicUrl";
                break;
            case 2:
                picKey = "jxjPicUrl";
                break;
            case 3:
                picKey = "zczmPicUrl";
                break;
            case 4:
                picKey = "sbPicUrl";
                break;
            case 5:
                picKey = "jszPicUrl";
                break;
        }

        return picKey;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the earlier photo, path and selection untouched.
        if (resultCode == RESULT_OK){

            switch (requestCode){
                case 34:

                    selectedPaths = data.getStringArrayListExtra("select_result");

                    if (selectedPaths != null && selectedPaths.size()>0){
                        // The old bitmap's pixel memory is freed before a new one is decoded,
                        // rather than holding two full images.
                        if (photoBitmap != null && !photoBitmap.isRecycled()){
                            photoBitmap.recycle();
                        }

                        photoPath = selectedPaths.get(0);

                        try {
                            photoBitmap = ImageUtils.decodeFile(photoPath);
                            // From here on photoPath names the saved copy, whose name is the
                            // current time in milliseconds, not the file the user picked.
                            photoPath = ImageUtils.saveBitmap(photoBitmap, System.currentTimeMillis() + "");

                            // The view gets its own decode of the saved file, separate from
                            // photoBitmap.
                            ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing the path makes a later submit show the select-photo toast
                            // instead of uploading.
                            photoPath = "";
                        }
                    }

                    break;
            }

        }

    }

    @Override
    public void onResponse(String response, int type) {

        if (type == 1) {

            try {
                // The "result" value is taken as a string and parsed again for "picurl". The
                // screen closes only when both are non-empty, so any other reply leaves it open
                // for another try.
                String result = JsonUtils.getJsonString(response,"result","");

                if (!TextUtils.isEmpty(result)) {
                    String remoteImage = JsonUtils.getJsonString(result,"picurl","");

                    if (!TextUtils.isEmpty(remoteImage)) {
                        finish();
                    }
                }
            } catch (Exception e) {
                // A reply that cannot be parsed is only logged, and the screen stays open.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onFailure(Request call, IOException e, int type) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The recycled check avoids a second recycle of a bitmap that was already freed.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }

    }
}

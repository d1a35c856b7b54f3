/*
 * Lets the user pick or photograph one credit document image, shows it as a preview and uploads
 * it. The launching intent's updateImgFlag (1 to 8) chooses the title, labels and default icon.
 * imgType is passed with those icons to CommonUtils.loadImageWithPlaceholder. Selecting opens
 * MultiImageSelectorActivity with request code 34, and onActivityResult decodes the chosen file,
 * saves a copy and stores its path in photoPath. Submitting uploads photoPath under tag 1, and
 * onResponse hands the server's picurl back to the caller through setResult before finishing.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.CommonUtils;
import com.bradelix.utils.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 描 述：上传身份证照片页面
 */

public class CreditUploadPhotoActivity extends BaseActivity implements HttpCallback{

    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.ll_progressBar)
    LinearLayout llProgressBar;
    @Bind(R.id.tv_photo_type)
    TextView tvPhotoType;
    @Bind(R.id.tv_photo_explain)
    TextView tvPhotoExplain;
    @Bind(R.id.btn_select_photo)
    Button btnSelectPhoto;
    @Bind(R.id.btn_submit_photo)
    Button btnSubmitPhoto;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**身份证正反自拍标识*/
    private int updateImgFlag = 1;
    /**拍照路径*/
    private String photoPath = "";
    /*自选图片*/
    private ArrayList<String> selectedImages = new ArrayList<>();
    /*图片种类*/
    private String imgType = "";
    /*图片相册选择*/
    private Bitmap photoBitmap = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_upload_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives 1, the ID card front layout.
        updateImgFlag = getIntent().getIntExtra("updateImgFlag",1);
        showPhotoTypeInfo(updateImgFlag);
    }

    /**
     * The parameter carries the same value as the field it shadows. A value outside 1 to 8 matches
     * no case, so the title, labels and image stay as the layout defines them, though imgType is
     * still read.
     */
    private void showPhotoTypeInfo(int updateImgFlag) {
        // imgType may be null when the extra is absent. Every case passes it unchanged to the
        // image loader.
        imgType = getIntent().getStringExtra("imgType");
        // Each case sets the three text views and loads imgType over a case-specific default icon.
        // Cases 1 to 3 share one title, and cases 6 to 8 share one placeholder icon.
        switch (updateImgFlag){
            case 1://身份证正面
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_update_idcard));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_idcard_front));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_idcard_front_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_credit_def_odcard_front,R.mipmap.icon_credit_def_odcard_front);
                break;
            case 2://身份证反面
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_update_idcard));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_idcard_reverse));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_idcard_reverse_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_credit_def_idcard_reverse,R.mipmap.icon_credit_def_idcard_reverse);
                break;
            case 3://手持身份证
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_update_idcard));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_idcard_self));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_idcard_self_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_credit_def_idcard_self,R.mipmap.icon_credit_def_idcard_self);
                break;
            case 4://学信网截图
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_xxw_crop));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_xxw_crop));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_xxw_crop_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_credit_def_xxw_crop,R.mipmap.icon_credit_def_xxw_crop);
                break;
            case 5://在校：手机实名认证
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_phone_certification));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_student_phone_certification_info_cover_type));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_student_phone_certification_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType, R.mipmap.icon_credit_phone_certification_default, R.mipmap.icon_credit_phone_certification_default);
                break;
            case 6://在校：录取通知书封面
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_letter_admission));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_student_letter_admission_info_cover_type));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_student_letter_admission_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_placeholder_03,R.mipmap.icon_placeholder_03);
                break;
            case 7://在校：录取课程缴费页
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_tuition_invoic));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_student_tuition_invoic_info_cover_type));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_student_tuition_invoic_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_placeholder_03,R.mipmap.icon_placeholder_03);
                break;
            case 8://在校：住宿证明
                tvTitle.setText(getResources().getString(R.string.title_bar_credit_stay_invoice));
                tvPhotoType.setText(getResources().getString(R.string.text_credit_student_stay_invoice_info_cover_type));
                tvPhotoExplain.setText(getResources().getString(R.string.text_credit_student_stay_invoice_explain));
                CommonUtils.loadImageWithPlaceholder(this,ivPhoto,llProgressBar,imgType,R.mipmap.icon_placeholder_03,R.mipmap.icon_placeholder_03);
                break;
        }
    }

    @OnClick({R.id.btn_select_photo,R.id.btn_submit_photo})
    public void onClickEvent(View view){
        switch (view.getId()){
            case R.id.btn_select_photo://选择照片
                // The picker is configured for a single image with the camera option shown. The
                // previous selection is passed as default_list so the picker can show it as
                // chosen.
                Intent intent = new Intent(CreditUploadPhotoActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                // 选择模式
                intent.putExtra("select_count_mode", 0);
                // 默认选择
                intent.putExtra("default_list", selectedImages);
                // Request code 34 is the code onActivityResult checks for picker results; changing
                // one requires changing the other.
                startActivityForResult(intent, 34);
                break;
            case R.id.btn_submit_photo://提交照片
                // photoPath is empty until a pick succeeds and is cleared again when decoding or
                // saving fails, so this guard blocks an upload with no file.
                if(TextUtils.isEmpty(photoPath)){
                    ToastUtils.getInstance().showToast(this,R.string.toast_credit_select_photo);
                    return;
                }
                // The field name is built from updateImgFlag; for flag 3, for example,
                // buildFieldName receives "3". The file at photoPath is sent, and tag 1 routes the
                // reply to the matching branch in onResponse.
                HttpUtils.requestWithDialogMessage(this, "https://api.example:8080/qgxinyong/f/app/xy20SavePic", new ApiParams(this).buildFieldName(String.valueOf(updateImgFlag)), this, photoPath, true, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves photoPath and the preview unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Code 10 takes the path directly from the cameraImage extra and previews it
                // without making a copy.
                case 10:
                    photoPath = data.getStringExtra("cameraImage");
                    if (!TextUtils.isEmpty(photoPath)) {
                        ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                    }
                    break;
                case 34:
                    // The returned list replaces the previous selection and becomes default_list
                    // for the next picker launch.
                    selectedImages = data.getStringArrayListExtra("select_result");
                    if(selectedImages != null && selectedImages.size() > 0){
                        // The previous decoded bitmap is recycled before the field is replaced so
                        // its pixel memory is freed; onDestroy does the same for the last one.
                        if(photoBitmap != null && !photoBitmap.isRecycled()){
                            photoBitmap.recycle();
                        }
                        // Only the first path is used, which matches the max_select_count of 1.
                        photoPath = selectedImages.get(0);
                        try {
                            photoBitmap = ImageUtils.decodeFile(photoPath);
                            // The decoded bitmap is saved under a name made from the current time
                            // in milliseconds. photoPath then points at that copy, which is what
                            // gets previewed and uploaded.
                            photoPath = ImageUtils.saveBitmap(photoBitmap,System.currentTimeMillis()+"");
                            ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photoPath));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing photoPath on a decode or save error makes submit refuse
                            // until another pick succeeds.
                            photoPath = "";
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResponse(String responseMessage, int tag) {
        // Only tag 1, the upload, is handled.
        if(tag == 1){
            try {
                // The reply's result value is read as text and parsed again for picurl. If either
                // value is empty, the screen stays open and shows no message.
                String url = JsonUtils.getString(responseMessage,"result","");
                if(!TextUtils.isEmpty(url)){
                    String picurl = JsonUtils.getString(url,"picurl","");
                    if(!TextUtils.isEmpty(picurl)){
                        Intent intent = new Intent();
                        intent.putExtra("picurl",picurl);
                        // The caller reads picurl from the result intent along with RESULT_OK.
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged, and the screen stays open.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Request call, IOException e, int tag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the last decoded bitmap when the screen goes away; the check avoids recycling
        // twice.
        if(photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
    }
}

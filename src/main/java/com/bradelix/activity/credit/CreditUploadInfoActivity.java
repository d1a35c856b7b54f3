/*
 * Collects the photos needed for a credit application, keeping the server url of each of the eight
 * photos in a string field where empty means not yet provided. Tapping a row opens
 * CreditUploadPhotoActivity for a result, and onActivityResult stores the returned picurl and
 * marks that row's icon as selected. On start, the intent may carry data that was saved earlier
 * (infoBean) and a local image to upload (imagePath), which fill the same fields. Submit checks
 * the required photos in a fixed order and then posts the application. Server replies come back
 * through HttpCallback.onResponse, keyed by request code 1 for submit and 2 for the image upload.
 */
package com.bradelix.activity.credit;

import okhttp3.Request;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ActivityUtils;
import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.activity.main.MainActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.model.CreditUploadDataModel;

import java.io.IOException;

/***
 * 信用认证信息上传
 */
public class CreditUploadInfoActivity extends BaseActivity implements HttpCallback {

    /**
     * Filled by CreditUploadInfoActivity$$ViewBinder. Each field stays null until binding runs.
     */
    @Bind(R.id.rl_idcard_front)
    RelativeLayout rlIdcardFront;
    @Bind(R.id.rl_idcard_reverse)
    RelativeLayout rlIdcardReverse;
    @Bind(R.id.rl_idcard_self)
    RelativeLayout rlIdcardSelf;
    @Bind(R.id.rl_xxw_crop)
    RelativeLayout rlXxwCrop;
    @Bind(R.id.rl_phone_certification)
    RelativeLayout rlPhoneCertification;
    @Bind(R.id.rl_letter_admission)
    RelativeLayout rlLetterAdmission;
    @Bind(R.id.rl_tuition_invoice)
    RelativeLayout rlTuitionInvoice;
    @Bind(R.id.rl_stay_invoice)
    RelativeLayout rlStayInvoice;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.iv_idcard_front)
    ImageView ivIdcardFront;
    @Bind(R.id.iv_idcard_reverse)
    ImageView ivIdcardReverse;
    @Bind(R.id.iv_idcard_self)
    ImageView ivIdcardSelf;
    @Bind(R.id.iv_xxw_crop)
    ImageView ivXxwCrop;
    @Bind(R.id.iv_phone_certification)
    ImageView ivPhoneCertification;
    @Bind(R.id.iv_letter_admission)
    ImageView ivLetterAdmission;
    @Bind(R.id.iv_tuition_invoice)
    ImageView ivTuitionInvoice;
    @Bind(R.id.iv_stay_invoice)
    ImageView ivStayInvoice;
    @Bind(R.id.cb_freshman)
    CheckBox cbFreshman;
    @Bind(R.id.ll_is_freshman)
    LinearLayout llIsFreshman;

    /**
     * These start as "" and are checked only with TextUtils.isEmpty, which also treats null as
     * missing. That matters because showUploadInfo and onActivityResult may store null here.
     */
    private String idcardFrontUrl = "";//身份证正面（第一张）
    private String idcardReverseUrl = "";//身份证反面（第二张）
    private String idcardSelfUrl = "";//手持身份证照
    private String xxwCropUrl = "";
    private String phoneCertificationUrl = "";//手机实名认证图片
    private String letterAdmissionUrl = "";//录取通知书图片
    private String tuitionInvoiceUrl = "";//学费发票图片
    private String stayInvoiceUrl = "";//住宿费发票图片

    /**
     * Read from the typeFlag extra, which defaults to 0. It is used only to enable or disable the
     * title-bar back button; goBack reads the extra again itself.
     */
    private int uploadType;
    private CreditUploadDataModel uploadInfo;//资料详情

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_upload_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_upload_info);
        // With typeFlag 1 the back button is disabled, and goBack sends the user to MainActivity
        // instead of finishing.
        uploadType = getIntent().getIntExtra("typeFlag", 0);
        setBackEnabled(uploadType != 1);
        // Null when the caller passes no earlier data. The cast fails if the extra holds another
        // Serializable type.
        uploadInfo = (CreditUploadDataModel) getIntent().getSerializableExtra("infoBean");

        //上传图片路径
        uploadImagePath();

        // The upload response for request code 2 and showUploadInfo both write idcardFrontUrl, so
        // whichever runs last decides that field.
        if (uploadInfo != null) {
            showUploadInfo(uploadInfo);
        }

        // Checking the box shows the freshman section, and onClickEvent then asks for the three
        // freshman documents instead of xxwCrop. Unchecking only hides the section, and any urls
        // already collected are kept.
        cbFreshman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llIsFreshman.setVisibility(View.VISIBLE);
                } else {
                    llIsFreshman.setVisibility(View.GONE);
                }
            }
        });
    }

    /***
     * 上传图片路径
     */
    private void uploadImagePath() {
        // Skipped when the extra is absent or empty, so opening the screen without a picture sends
        // no request.
        String pathUrl = getIntent().getStringExtra("imagePath");
        if (!TextUtils.isEmpty(pathUrl)) {
            // The trailing 2 is the request code that onResponse matches. When it succeeds, the
            // returned picurl becomes idcardFrontUrl.
            HttpUtils.requestWithDialogMessage(this, "https://www.lender.example:8080/creditapi/f/app/xy20SavePic", new ApiParams(this).buildFieldName("1"), this, pathUrl, true, 2);
        }
    }

    /***
     * 显示已经上传的数据
     *
     * @param uploadInfo 详情实体
     */
    private void showUploadInfo(CreditUploadDataModel uploadInfo) {
        // xyCjzl must be non-null, or the first access here throws. Its url fields may be null or
        // empty, and those rows are then shown as unselected.
        idcardFrontUrl = uploadInfo.xyCjzl.yxzjAUrl;
        idcardReverseUrl = uploadInfo.xyCjzl.yxzjBUrl;
        idcardSelfUrl = uploadInfo.xyCjzl.sfzPicUrl;
        xxwCropUrl = uploadInfo.xyCjzl.xxwPicUrl;
        phoneCertificationUrl = uploadInfo.xyCjzl.sjsmPicUrl;
        letterAdmissionUrl = uploadInfo.xyCjzl.rqtzsUrl;
        tuitionInvoiceUrl = uploadInfo.xyCjzl.xffpUrl;
        stayInvoiceUrl = uploadInfo.xyCjzl.zsffpUrl;

        // Each pair below picks the icon from the url just copied. For example, an empty sfzPicUrl
        // leaves ivIdcardSelf showing icon_unselected.
        if (!TextUtils.isEmpty(idcardFrontUrl)) {
            ivIdcardFront.setImageResource(R.mipmap.icon_selected);
        } else {
            ivIdcardFront.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(idcardReverseUrl)) {
            ivIdcardReverse.setImageResource(R.mipmap.icon_selected);
        } else {
            ivIdcardReverse.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(idcardSelfUrl)) {
            ivIdcardSelf.setImageResource(R.mipmap.icon_selected);
        } else {
            ivIdcardSelf.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(xxwCropUrl)) {
            ivXxwCrop.setImageResource(R.mipmap.icon_selected);
        } else {
            ivXxwCrop.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(phoneCertificationUrl)) {
            ivPhoneCertification.setImageResource(R.mipmap.icon_selected);
        } else {
            ivPhoneCertification.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(letterAdmissionUrl)) {
            ivLetterAdmission.setImageResource(R.mipmap.icon_selected);
        } else {
            ivLetterAdmission.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(tuitionInvoiceUrl)) {
            ivTuitionInvoice.setImageResource(R.mipmap.icon_selected);
        } else {
            ivTuitionInvoice.setImageResource(R.mipmap.icon_unselected);
        }
        if (!TextUtils.isEmpty(stayInvoiceUrl)) {
            ivStayInvoice.setImageResource(R.mipmap.icon_selected);
        } else {
            ivStayInvoice.setImageResource(R.mipmap.icon_unselected);
        }
    }

    /**
     * Each row sends a distinct updateImgFlag (1–8), its current url under imgType, and a matching
     * request code (24–31). For example, tapping the reverse side sends flag 2, idcardReverseUrl
     * and code 25, and onActivityResult stores the result in idcardReverseUrl.
     */
    @OnClick({R.id.rl_idcard_front, R.id.rl_idcard_reverse, R.id.rl_idcard_self, R.id.rl_xxw_crop, R.id.rl_phone_certification, R.id.rl_letter_admission, R.id.rl_tuition_invoice, R.id.rl_stay_invoice, R.id.btn_submit})
    public void onClickEvent(View view) {
        Intent intent = new Intent(CreditUploadInfoActivity.this, CreditUploadPhotoActivity.class);
        // The intent is built before the switch, but only the eight row cases start it. The submit
        // case never uses it.
        switch (view.getId()) {
            case R.id.rl_idcard_front://身份证正面
                intent.putExtra("updateImgFlag", 1);
                intent.putExtra("imgType", idcardFrontUrl);
                startActivityForResult(intent, 24);
                break;
            case R.id.rl_idcard_reverse://身份证反面
                intent.putExtra("updateImgFlag", 2);
                intent.putExtra("imgType", idcardReverseUrl);
                startActivityForResult(intent, 25);
                break;
            case R.id.rl_idcard_self://手持身份证自拍照
                intent.putExtra("updateImgFlag", 3);
                intent.putExtra("imgType", idcardSelfUrl);
                startActivityForResult(intent, 26);
                break;
            case R.id.rl_xxw_crop:
                intent.putExtra("updateImgFlag", 4);
                intent.putExtra("imgType", xxwCropUrl);
                startActivityForResult(intent, 27);
                break;
            case R.id.rl_phone_certification://手机实名认证图片
                intent.putExtra("updateImgFlag", 5);
                intent.putExtra("imgType", phoneCertificationUrl);
                startActivityForResult(intent, 28);
                break;
            case R.id.rl_letter_admission://录取通知书
                intent.putExtra("updateImgFlag", 6);
                intent.putExtra("imgType", letterAdmissionUrl);
                startActivityForResult(intent, 29);
                break;
            case R.id.rl_tuition_invoice://学费发票
                intent.putExtra("updateImgFlag", 7);
                intent.putExtra("imgType", tuitionInvoiceUrl);
                startActivityForResult(intent, 30);
                break;
            case R.id.rl_stay_invoice://住宿费发票
                intent.putExtra("updateImgFlag", 8);
                intent.putExtra("imgType", stayInvoiceUrl);
                startActivityForResult(intent, 31);
                break;
            // Checks run in this order: front, reverse, handheld. Then, if freshman is checked,
            // admission letter, tuition invoice and stay invoice; otherwise xxwCrop. The phone
            // check comes last on both paths. Each break inside these branches leaves the whole
            // switch after one toast, so only the first missing item is reported.
            case R.id.btn_submit://提交信息
                if (TextUtils.isEmpty(idcardFrontUrl)) {
                    ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_idcard_front);
                    break;
                } else if (TextUtils.isEmpty(idcardReverseUrl)) {
                    ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_idcard_reverse);
                    break;
                } else if (TextUtils.isEmpty(idcardSelfUrl)) {
                    ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_idcard_self);
                    break;
                } else if (cbFreshman.isChecked()) {
                    if (TextUtils.isEmpty(letterAdmissionUrl)) {
                        ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_letterAdmission);
                        break;
                    } else if (TextUtils.isEmpty(tuitionInvoiceUrl)) {
                        ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_tuitionInvoice);
                        break;
                    } else if (TextUtils.isEmpty(stayInvoiceUrl)) {
                        ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_stayInvoice);
                        break;
                    }
                } else if (TextUtils.isEmpty(xxwCropUrl)) {
                    ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_xxw_crop);
                    break;
                }
                // Reached only when every earlier check passed on either path.
                if (TextUtils.isEmpty(phoneCertificationUrl)) {
                    ToastUtils.getInstance().showToast(this, R.string.toast_credit_upload_phone_certification);
                } else {
                    // No dialog is shown, and request code 1 makes onResponse open the result
                    // screen. The parameters come from ApiParams built from this activity alone,
                    // since none of the url fields are passed in this call.
                    HttpUtils.requestNoDialog(this, "https://www.lender.example:8080/creditapi/f/app/xy20CommitSqdV2", new ApiParams(this).buildUuidCommit(), this, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled photo screen, are ignored. A null data
     * intent also leaves the field and icon unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each case below mirrors a request code from onClickEvent. It stores the returned
                // picurl and marks the icon as selected, without checking whether picurl is empty.
                case 24://第一张身份证照片的返回
                    if (data != null) {
                        idcardFrontUrl = data.getStringExtra("picurl");
                        ivIdcardFront.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 25://第二张身份证照片的返回
                    if (data != null) {
                        idcardReverseUrl = data.getStringExtra("picurl");
                        ivIdcardReverse.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 26://手持身份证自拍照
                    if (data != null) {
                        idcardSelfUrl = data.getStringExtra("picurl");
                        ivIdcardSelf.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 27:
                    if (data != null) {
                        xxwCropUrl = data.getStringExtra("picurl");
                        ivXxwCrop.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 28://手机实名认证图片
                    if (data != null) {
                        phoneCertificationUrl = data.getStringExtra("picurl");
                        ivPhoneCertification.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 29://录取通知书
                    if (data != null) {
                        letterAdmissionUrl = data.getStringExtra("picurl");
                        ivLetterAdmission.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 30://学费发票
                    if (data != null) {
                        tuitionInvoiceUrl = data.getStringExtra("picurl");
                        ivTuitionInvoice.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                case 31://住宿费发票
                    if (data != null) {
                        stayInvoiceUrl = data.getStringExtra("picurl");
                        ivStayInvoice.setImageResource(R.mipmap.icon_selected);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResponse(String result, int requestCode) {
        // A reply to request code 1 starts CreditUploadResultActivity with typeFlag 2 and does not
        // read the response body.
        if (requestCode == 1) {//信用资料提交
            ActivityUtils.startActivity(this, CreditUploadResultActivity.class, "typeFlag", 2);
        } else if (requestCode == 2) {//图片上传结果
            // The reply's "result" value is read as a JSON string and then parsed again for
            // "picurl". If either level is empty, idcardFrontUrl and its icon stay as they were.
            try {
                String resultJson = JsonUtils.getString(result, "result", "");
                if (!TextUtils.isEmpty(resultJson)) {
                    String picurl = JsonUtils.getString(resultJson, "picurl", "");
                    if (!TextUtils.isEmpty(picurl)) {
                        idcardFrontUrl = picurl;
                        if (!TextUtils.isEmpty(idcardFrontUrl)) {
                            ivIdcardFront.setImageResource(R.mipmap.icon_selected);
                        } else {
                            ivIdcardFront.setImageResource(R.mipmap.icon_unselected);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failed requests for both codes reach this empty handler, so the fields, icons and screen
     * stay as they were.
     */
    @Override
    public void onFailure(Request call, IOException e, int requestCode) {

    }

    /**
     * Only the iv_back id is handled. It uses goBack so the title-bar back icon behaves like the
     * system back key.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            goBack();
        }
    }

    /**
     * Replaces the default finish with goBack, so typeFlag 1 also applies to the system back key.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * typeFlag 1 opens MainActivity with currentPager 3 instead of finishing. Any other value,
     * including the default 0, simply finishes this activity.
     */
    private void goBack() {
        if (getIntent().getIntExtra("typeFlag", 0) == 1) {
            ActivityUtils.startActivity(this, MainActivity.class, "currentPager", 3);
        } else {
            this.finish();
        }
    }
}

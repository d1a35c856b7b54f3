/*
 * Lets the user pick one photo for each of three slots, A, B and C, and uploads each choice as
 * soon as it is picked. A tap on a slot launches the multi-image picker with a request code that
 * names the slot. onActivityResult stores the returned path list for that slot and hands it to
 * showPhoto, which decodes, re-saves, displays and uploads the image. The upload reply arrives in
 * onResponse, which sets the returned picture URL as the activity result and closes the screen
 * only once all three slot lists hold a selection. The single bitmap field is shared by all slots
 * and recycled before each new decode and on destroy.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.JsonUtils;
import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.net.ApiParams;
import com.bradelix.net.HttpCallback;
import com.bradelix.net.HttpUtils;
import com.bradelix.utils.ImageUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.IOException;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class CreditSchoolRollActivity extends BaseActivity implements HttpCallback {

    @Bind(R.id.iv_photo_a)
    ImageView ivPhotoA;
    @Bind(R.id.pb_bar_a)
    ProgressWheel pbBarA;
    @Bind(R.id.ll_progressBar_a)
    LinearLayout llProgressBarA;
    @Bind(R.id.iv_photo_b)
    ImageView ivPhotoB;
    @Bind(R.id.pb_bar_b)
    ProgressWheel pbBarB;
    @Bind(R.id.ll_progressBar_b)
    LinearLayout llProgressBarB;
    @Bind(R.id.iv_photo_c)
    ImageView ivPhotoC;
    @Bind(R.id.pb_bar_c)
    ProgressWheel pbBarC;
    @Bind(R.id.ll_progressBar_c)
    LinearLayout llProgressBarC;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds the path of the most recent selection, and showPhoto overwrites it with the path of
     * the re-saved copy.
     */
    private String photoPath = "";
    /**
     * Last picker result per slot; it is also sent back to the picker as its default selection and
     * checked in onResponse to decide when to finish.
     */
    private ArrayList<String> photoListA = new ArrayList<>();
    private ArrayList<String> photoListB = new ArrayList<>();
    private ArrayList<String> photoListC = new ArrayList<>();
    /**
     * Holds only the latest decoded bitmap, so a new selection in any slot recycles the previous
     * one.
     */
    private Bitmap bitmap = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_school_roll;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.title_bar_credit_school_roll_);
    }

    @OnClick({R.id.iv_photo_a, R.id.iv_photo_b, R.id.iv_photo_c, R.id.btn_submit})
    public void onClickEvent(View view) {
        // Request codes 123, 124 and 125 stand for slots A, B and C and must match the cases in
        // onActivityResult; a view with no case here does nothing.
        switch (view.getId()) {
            case R.id.iv_photo_a:
                selectPhotos(photoListA, 123);
                break;
            case R.id.iv_photo_b:
                selectPhotos(photoListB, 124);
                break;
            case R.id.iv_photo_c:
                selectPhotos(photoListC, 125);
                break;
        }
    }

    /**
     * Opens the picker in single-select mode with camera capture and at most one image,
     * preselecting what photoList already holds so the slot's current choice shows as checked.
     */
    private void selectPhotos(ArrayList<String> photoList, int flag) {
        Intent intent = new Intent(CreditSchoolRollActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 单选模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        intent.putExtra("default_list", photoList);
        startActivityForResult(intent, flag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the slot's list and image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    if (data != null) {
                        // Replaces the slot's list with the picker's selection; for example, a tap
                        // on slot B returns with code 124 and its one path lands in photoListB.
                        photoListA = data.getStringArrayListExtra("select_result");
                        showPhoto(photoListA, ivPhotoA);
                    }
                    break;
                case 124:
                    if (data != null) {
                        photoListB = data.getStringArrayListExtra("select_result");
                        showPhoto(photoListB, ivPhotoB);
                    }
                    break;
                case 125:
                    if (data != null) {
                        photoListC = data.getStringArrayListExtra("select_result");
                        showPhoto(photoListC, ivPhotoC);
                    }
                    break;
            }
        }
    }

    private void showPhoto(ArrayList<String> photoList, ImageView imageView) {
        // A null or empty list means nothing was picked, so nothing is shown or uploaded.
        if (photoList != null && photoList.size() > 0) {
            // Frees the previously decoded bitmap, whichever slot it came from, before decoding a
            // new one, since only one is tracked.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            photoPath = photoList.get(0);
            try {
                // The decoded image is written back under a name taken from the current time in
                // milliseconds, and that copy's path replaces photoPath so display and upload both
                // use it.
                bitmap = ImageUtils.decodeFile(photoPath);
                photoPath = ImageUtils.saveBitmap(bitmap, System.currentTimeMillis() + "");

                // The view gets its own bitmap decoded from the saved file, not the tracked field,
                // so recycling the field later does not touch what is shown.
                imageView.setImageBitmap(BitmapFactory.decodeFile(photoPath));

                uploadPhoto(photoPath);
            } catch (IOException e) {
                e.printStackTrace();
                // A read or write error shows the select-photo toast and skips the upload.
                ToastUtils.getInstance().show(this, R.string.toast_credit_select_photo);
            }
        }
    }

    private void uploadPhoto(String photoPath) {
        // An empty path shows the same select-photo toast instead of sending a request.
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.getInstance().show(this, R.string.toast_credit_select_photo);
            return;
        }

        // Request code 1 ties this upload to the branch in onResponse; the photo file is sent
        // under the field name built from 6.
        HttpUtils.requestWithDialogMessage(this, "https://api.example:8080/qgxinyong/f/app/xy20SavePic",
                new ApiParams(this).buildFieldName(String.valueOf(6)), this,
                photoPath, true, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the last decoded bitmap when the screen goes away.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {
        // Only replies to the upload, request code 1, are handled.
        if (requestCode == 1) {
            try {
                // The reply must carry a non-empty result object holding a non-empty picurl;
                // otherwise it is ignored and the screen stays open.
                String resultStr = JsonUtils.getString(response, "result", "");
                if (TextUtils.isEmpty(resultStr)) {
                    return;
                }
                String pictureURL = JsonUtils.getString(resultStr, "picurl", "");
                if (TextUtils.isEmpty(pictureURL)) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("picurl", pictureURL);
                // Each successful upload overwrites the result, so the caller receives the URL of
                // the last upload that succeeded.
                setResult(RESULT_OK, intent);
                // 三张照片都已选好上传后才关闭
                if (photoListA.isEmpty() || photoListB.isEmpty() || photoListC.isEmpty()) {
                    return;
                }

                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Request call, IOException e, int requestCode) {

    }

}

package com.bradelix.activity.credit;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bradelix.R;
import com.bradelix.activity.BaseActivity;

/**
 * 查看示例图片：typeFlag 1 学信网截图示例，点击图片关闭
 */
public class ImageViewerActivity extends BaseActivity {

    @Bind(R.id.iv_image)
    ImageView ivImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitleBar(false);
        if (getIntent().getIntExtra("typeFlag", 0) == 1) {
            ivImage.setImageResource(R.mipmap.icon_credit_def_xxw_crop);
        }
    }

    @OnClick(R.id.iv_image)
    public void onImageClick() {
        finish();
    }
}

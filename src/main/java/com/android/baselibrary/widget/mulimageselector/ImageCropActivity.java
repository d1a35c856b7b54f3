package com.android.baselibrary.widget.mulimageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.baselibrary.R;
import com.android.baselibrary.widget.CropImageView;
import com.android.baselibrary.widget.mulimageselector.utils.FileUtils;

import java.io.File;

public class ImageCropActivity extends FragmentActivity implements View.OnClickListener {
	private Button submitButton;

	public final static  String CROP_EXTRA_RESULT = "cropResult";//剪裁成功返回结果给上级的key值

	public final static String IMAGE_PATH = "imagePath";

	private String imgPath = "";

	private CropImageView cropImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_crop);
		initView();
	}
	
	private void initView() {
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		
		submitButton  = (Button) findViewById(R.id.commit);
		submitButton.setEnabled(true);
		submitButton.setOnClickListener(this);
		TextView tvTitle = (TextView)findViewById(R.id.tv_title);
		tvTitle.setText("图片裁剪");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(0);
				finish();
			}
		});

		cropImageView.setMinFrameSizeInDp(100);
		cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
		cropImageView.setFrameStrokeWeightInDp(1);
		cropImageView.setGuideStrokeWeightInDp(1);
		cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setHandleSizeInDp(6);
		imgPath = getIntent().getStringExtra(IMAGE_PATH);
		cropImageView.setImageBitmap(FileUtils.decodeFile(imgPath));
	}

	@Override
	public void onClick(View v) {
		if (cropImageView.getCroppedBitmap() != null) {
			File imgFile = FileUtils.saveBitmap2File(this,cropImageView.getCroppedBitmap());
			if(imgFile!=null){
				String imgPath = imgFile.getAbsolutePath();
				if(!TextUtils.isEmpty(imgPath)){
					Intent intent = new Intent();
					intent.putExtra(CROP_EXTRA_RESULT, imgPath);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		}
	}
}

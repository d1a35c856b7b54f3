/*
 * Lets the user pick one photo, crop it and store a compressed copy, then shows that copy. Picking
 * starts MultiImageSelectorActivity with request code 10. Its first returned path is sent to
 * ImageCropActivity with request code 11. The crop result is decoded, saved under a new file name
 * and reloaded into ivPhoto. The saved path is kept in imagePath.
 */
package com.bradelix.credit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.baselibrary.utils.ToastUtils;
import com.android.baselibrary.widget.mulimageselector.ImageCropActivity;
import com.android.baselibrary.widget.mulimageselector.MultiImageSelectorActivity;
import com.bradelix.R;
import com.bradelix.activity.BaseActivity;
import com.bradelix.utils.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 选择、裁剪并压缩照片
 */
public class XyUpdatePhotoActivity extends BaseActivity {

	@Bind(R.id.tv_photo_type) TextView tvPhotoType;
	@Bind(R.id.tv_photo_explain) TextView tvPhotoExplain;
	@Bind(R.id.btn_select_photo) Button btnSelectPhoto;
	@Bind(R.id.btn_submit_photo) Button btnSubmitPhoto;
	@Bind(R.id.iv_photo) ImageView ivPhoto;

	/**
	 * The last selection returned by the picker, kept so the next pick can start with it
	 * preselected.
	 */
	private ArrayList<String> mSelectPath;

	private TextView tvTile;
	/**
	 * Read from the updateImgFlag extra, with 1 as the default when the extra is absent; it only
	 * decides the title.
	 */
	private int flag = 1;
	private String imagePath = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_xy_update_photo);
	}

	@Override
	public void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);

		tvTile = ((TextView)findViewById(R.id.tv_title));

		flag = getIntent().getIntExtra("updateImgFlag",1);
		setActivityTitle(flag);
	}

	/**
	 * Flags 1, 2 and 3 all get the same title. Any other value leaves the title bar text
	 * unchanged.
	 */
	private void setActivityTitle(int flag){
		switch(flag){
			case 1:
			case 2:
			case 3:
				tvTile.setText(R.string.titlebar_credit_update_idcard);
				break;
		}
	}


	@OnClick(value = {R.id.btn_select_photo,R.id.btn_submit_photo})
	public void onClickEvent(View view){
		switch(view.getId()){
			case R.id.btn_select_photo:
				Intent intent = new Intent(this, MultiImageSelectorActivity.class);
				// whether show camera
				intent.putExtra("show_camera", true);
				// max select image amount
				intent.putExtra("max_select_count", 1);
				// select mode
				intent.putExtra("select_count_mode", 0);
				//	设置默认选中的图片
				if(mSelectPath != null && mSelectPath.size() > 0){
					// Passes the previous selection under default_list only when one exists, so a
					// first pick starts empty.
					intent.putExtra("default_list", mSelectPath);
				}
				// Request code 10 routes the result to the first case in onActivityResult.
				startActivityForResult(intent, 10);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch(requestCode){
				case 10:
					// Only the first path is used, which matches the single-image limit set above.
					mSelectPath = data.getStringArrayListExtra("select_result");
					if(mSelectPath != null && mSelectPath.size() > 0){
						Intent intent = new Intent(this,ImageCropActivity.class);
						intent.putExtra("imagePath",mSelectPath.get(0));
						startActivityForResult(intent, 11);
					}
					break;
				case 11:
					String str = data.getStringExtra("cropResult");
					try {
						Bitmap bitmap = ImageUtils.decodeFile(str);
						// The file name is the current time in milliseconds, so each save gets a
						// new name. The image is then decoded again from the saved file, so the
						// view shows what was written to disk rather than the in-memory bitmap.
						imagePath = ImageUtils.saveBitmap(bitmap,System.currentTimeMillis()+"");
						ivPhoto.setImageBitmap(BitmapFactory.decodeFile(imagePath));
					} catch (IOException e) {
						e.printStackTrace();
						ToastUtils.getInstance().show(this, R.string.toast_credit_select_photo);
					}
					break;
			}
		}

	}
}

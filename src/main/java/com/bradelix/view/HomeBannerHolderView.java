package com.bradelix.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.baselibrary.widget.bannerview.holder.Holder;
import com.bradelix.R;
import com.bradelix.model.HomeModel;
import com.bradelix.utils.CommonUtils;

/**
 * 首页轮播图的页面：显示活动图片1
 */
public class HomeBannerHolderView implements Holder<HomeModel.BannerInfo> {
	private ImageView imageView;

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, HomeModel.BannerInfo data) {
		CommonUtils.loadImage(context, imageView, data.salepromoPic1, R.mipmap.icon_placeholder_04,
				R.mipmap.icon_placeholder_04);
	}
}

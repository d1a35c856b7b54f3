/*
 * A six-tile image grid for the home screen, inflated into this layout, where each tile reports
 * clicks to a listener as a position from 0 to 5. loadLocalImg paints all six tiles from drawable
 * resources. loadNetworkImg fills tiles 0 to 2 from the top list, tile 3 from the credit info and
 * tiles 4 and 5 from the bottom list, hiding and disabling any slot without data. Both loaders
 * store the listener and set the first tile's label to the currency unit plus the deposit text.
 * Clicks are reported only after one of the loaders has run.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.baselibrary.widget.labelview.LabelImageView;
import com.bradelix.R;
import com.bradelix.model.AdapterModel;
import com.bradelix.model.HomeModel;
import com.bradelix.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeStaggeredGridView extends LinearLayout implements OnClickListener {
	
	/**
	 * Null until a loader runs; onClick ignores clicks while it is null.
	 */
	private OnHomeStaggeredGridViewListener listener;
	
	//声明控件
	private Context context;
	private LabelImageView imageView01;
	private ImageView imageView02, imageView03, imageView04, imageView05, imageView06;
	
	public HomeStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_home_staggered_view, this, true);
		this.context = context;
		imageView01 = (LabelImageView) findViewById(R.id.scale_imageview_01);
		imageView02 = (ImageView) findViewById(R.id.scale_imageview_02);
		imageView03 = (ImageView) findViewById(R.id.scale_imageview_03);
		imageView04 = (ImageView) findViewById(R.id.scale_imageview_04);
		imageView05 = (ImageView) findViewById(R.id.scale_imageview_05);
		imageView06 = (ImageView) findViewById(R.id.scale_imageview_06);
		
		// The first tile's label starts hidden; loadNetworkImg hides it again after setting its
		// text, and loadLocalImg leaves it as it is.
		imageView01.setLabelVisual(false);
		
		imageView01.setOnClickListener(this);
		imageView02.setOnClickListener(this);
		imageView03.setOnClickListener(this);
		imageView04.setOnClickListener(this);
		imageView05.setOnClickListener(this);
		imageView06.setOnClickListener(this);
		
	}
	
	/**
	 * 加载本地图片
	 */
	public void loadLocalImg(List<AdapterModel> imgList, String goldRentalDeposit, OnHomeStaggeredGridViewListener listener) {
		this.listener = listener;
		imageView01.setLabelText(context.getResources().getString(R.string.unit_amount) + goldRentalDeposit);
		// Backgrounds are applied only for exactly six models; a null list or any other count
		// leaves the tiles unchanged, though the label and listener are still updated.
		if (imgList != null && imgList.size() == 6) {
			imageView01.setBackgroundResource(imgList.get(0).getImgResid());
			imageView02.setBackgroundResource(imgList.get(1).getImgResid());
			imageView03.setBackgroundResource(imgList.get(2).getImgResid());
			imageView04.setBackgroundResource(imgList.get(3).getImgResid());
			imageView05.setBackgroundResource(imgList.get(4).getImgResid());
			imageView06.setBackgroundResource(imgList.get(5).getImgResid());
		}
	}

	
	/**
	 * 加载网络图片
	 * @param topList
	 * @param creditInfo
	 * @param bottomList
	 */
	public void loadNetworkImg(List<HomeModel.DefaultInfo> topList, String goldRentalDeposit, HomeModel.CreditInfo creditInfo, 
			List<HomeModel.BottomInfo> bottomList, OnHomeStaggeredGridViewListener listener) {
		
		this.listener = listener;
		imageView01.setLabelText(context.getResources().getString(R.string.unit_amount) + goldRentalDeposit);
		imageView01.setLabelVisual(false);
		
		// Tile 3 is in neither array because creditInfo drives it separately.
		ImageView[] ivTopLists = { imageView01, imageView02, imageView03 };
		ImageView[] ivBottomLists = { imageView05, imageView06 };
		int size = 0;
		if (topList != null) {
			// Caps the filled top tiles at three: a list of five fills three tiles, and a list of
			// two fills tiles 0 and 1 and leaves tile 2 hidden.
			if (topList.size() >= 3) {
				size = 3;
			} else {
				size = topList.size();
			}
			// All three are reset to hidden and disabled first, so tiles filled by an earlier call
			// do not linger when the new list is shorter; INVISIBLE keeps their space in the
			// layout.
			for (int i = 0; i < ivTopLists.length; i++) {
				ivTopLists[i].setEnabled(false);
				ivTopLists[i].setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < size; i++) {
				ivTopLists[i].setEnabled(true);
				ivTopLists[i].setVisibility(View.VISIBLE);
				// The picture path is appended to a fixed image host prefix, and the loading
				// drawable serves as both placeholder and error image.
				Picasso.with(context)
						.load("http://images.example" + topList.get(i).salepromoPic1)
						.placeholder(R.drawable.icon_imageview_loading_305).error(R.drawable.icon_imageview_loading_305)
						.into(ivTopLists[i]);
			}
		} else {
			for (int i = 0; i < ivTopLists.length; i++) {
				ivTopLists[i].setEnabled(false);
				ivTopLists[i].setVisibility(View.INVISIBLE);
			}
		}

		if (creditInfo != null) {
			imageView04.setVisibility(View.VISIBLE);
			imageView04.setEnabled(true);
			// A credit entry without a picture path is treated the same as no entry at all.
			if (TextUtils.isEmpty(creditInfo.salepromoPic1)) {
				imageView04.setEnabled(false);
				imageView04.setVisibility(View.INVISIBLE);
			} else {
				Picasso.with(context).load("http://images.example" + creditInfo.salepromoPic1)
						.placeholder(R.drawable.icon_imageview_loading_305).error(R.drawable.icon_imageview_loading_305)
						.into(imageView04);
			}
		} else {
			imageView04.setEnabled(false);
			imageView04.setVisibility(View.INVISIBLE);
		}

		if (bottomList != null) {
			if (bottomList.size() >= 2) {
				// Reuses size for the bottom pair, capped at two in the same way as the top row.
				size = 2;
			} else {
				size = bottomList.size();
			}
			for (int i = 0; i < ivBottomLists.length; i++) {
				ivBottomLists[i].setEnabled(false);
				ivBottomLists[i].setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < size; i++) {
				ivBottomLists[i].setEnabled(true);
				ivBottomLists[i].setVisibility(View.VISIBLE);
				// Bottom tiles load through the app's image helper rather than the direct Picasso
				// call used for the top row.
				AppUtils.loadingNetImg(context, ivBottomLists[i], bottomList.get(i).salepromoPic1,
						R.drawable.icon_imageview_loading_305, R.drawable.icon_imageview_loading_305);
			}
		} else {
			for (int i = 0; i < ivBottomLists.length; i++) {
				ivBottomLists[i].setEnabled(false);
				ivBottomLists[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Disabled tiles do not fire clicks, so slots hidden by loadNetworkImg never reach the
		// listener.
		if (listener != null) {
			int id = v.getId();
			switch (id) {
			// Positions follow tile order, so in the network layout position 3 is the credit slot.
			case R.id.scale_imageview_01:
				listener.onItemClickListener(0);
				break;
			case R.id.scale_imageview_02:
				listener.onItemClickListener(1);
				break;
			case R.id.scale_imageview_03:
				listener.onItemClickListener(2);
				break;
			case R.id.scale_imageview_04:
				listener.onItemClickListener(3);
				break;
			case R.id.scale_imageview_05:
				listener.onItemClickListener(4);
				break;
			case R.id.scale_imageview_06:
				listener.onItemClickListener(5);
				break;
			}
		}
	}
	
	public interface OnHomeStaggeredGridViewListener {
		void onItemClickListener(int position);
	}
}

/*
 * Shows up to four food images in fixed slots and reports taps by slot index. The constructor
 * wires every slot to this view's click handler and fills it with a bundled default picture.
 * bindData later hides all slots, then reveals and loads one slot per list item, so slot i always
 * shows item i. onClick turns the tapped slot's id back into that index for the listener given to
 * bindData, so callers can use the index directly on the list they bound.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradelix.R;
import com.bradelix.model.HomeModel;
import com.bradelix.utils.CommonUtils;

import java.util.List;

public class HomeFoodGridView extends LinearLayout implements View.OnClickListener {
	private ImageView foodView1;
	private ImageView foodView2;
	private ImageView foodView3;
	private ImageView foodView4;	
	private OnFoodClickListener listener;
	private Context context;

	public HomeFoodGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_home_fast_food_view, this, true);
		foodView1 = (ImageView) findViewById(R.id.iv_food_view_01);
		foodView2 = (ImageView) findViewById(R.id.iv_food_view_02);
		foodView3 = (ImageView) findViewById(R.id.iv_food_view_03);
		foodView4 = (ImageView) findViewById(R.id.iv_food_view_04);
		foodView1.setOnClickListener(this);
		foodView2.setOnClickListener(this);
		foodView3.setOnClickListener(this);
		foodView4.setOnClickListener(this);
		foodView1.setImageResource(R.mipmap.icon_home_grid_img01);
		foodView2.setImageResource(R.mipmap.icon_home_grid_img02);
		foodView3.setImageResource(R.mipmap.icon_home_grid_img03);
		foodView4.setImageResource(R.mipmap.icon_home_grid_img04);
	}
	
	public void bindData(List<HomeModel.DefaultInfo> foodData, OnFoodClickListener listener) {
		this.listener = listener;
		ImageView[] foodViews = new ImageView[] { foodView1, foodView2, foodView3, foodView4 };
		if (foodData == null) {
			for (int i = 0; i < foodViews.length; i++) {
				ImageView foodView = foodViews[i];
				foodView.setEnabled(false);
				foodView.setVisibility(View.INVISIBLE);
			}
		} else {
			// Caps the shown count at four slots; with two items, slots 0 and 1 load images and
			// slots 2 and 3 stay invisible and disabled from the reset loop below.
			int size = (foodData.size() >= 4) ? 4 : foodData.size();
			// Resetting every slot first means a rebind with a shorter list hides slots left over
			// from an earlier, longer one.
			for (int i = 0; i < foodViews.length; i++) {
				ImageView foodView = foodViews[i];
				foodView.setEnabled(false);
				foodView.setVisibility(View.INVISIBLE);
			}
			for (int i = 0; i < size; i++) {
				String imageUrl = "" + foodData.get(i).salepromoPic1;
				ImageView foodView = foodViews[i];
				foodView.setEnabled(true);
				foodView.setVisibility(View.VISIBLE);
				CommonUtils.loadImage(context, foodView, imageUrl, R.mipmap.icon_placeholder_02, R.mipmap.icon_placeholder_02);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks before the first bindData call, or after binding a null listener, are dropped.
		if (listener == null) { return; }		
		switch (view.getId()) {
			case R.id.iv_food_view_01:
				listener.onFoodClick(0);
				break;
			case R.id.iv_food_view_02:
				listener.onFoodClick(1);
				break;
			case R.id.iv_food_view_03:
				listener.onFoodClick(2);
				break;
			case R.id.iv_food_view_04:
				listener.onFoodClick(3);
				break;
		}
	}
	
	public interface OnFoodClickListener {
		void onFoodClick(int position);
	}
	
}

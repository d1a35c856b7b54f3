/*
 * Shows a list of avatar choices, each an image resource with a title, and marks one of them as
 * chosen. setCheckItem stores the chosen position and refreshes the list. fillData calls fillValue
 * on every bind, which paints the chosen row's frame red and selects its title while the other
 * rows get a gray frame.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class SetupHeadAdapter extends CommonAdapter<AdapterModel> {

	private int checkItemPosition = -1; 	// 主要给选中头像部分背景使用
	private Context context;
	private List<AdapterModel> listDatas;

	public SetupHeadAdapter(Context context, List<AdapterModel> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}
	
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {

		AdapterModel model = listDatas.get(position);

		ImageView ivHead = (ImageView) holder.getView(R.id.iv_avatarurl);
		TextView tvTitle = (TextView) holder.getView(R.id.tv_head_desc);
		LinearLayout llayAvatarurl = (LinearLayout) holder.getView(R.id.llay_avatarurl);

		ivHead.setImageResource(model.getImgResid());
		tvTitle.setText(model.getTitle());
		fillValue(position,tvTitle,ivHead,llayAvatarurl);
	}
	
	private void fillValue(int position, TextView mText,ImageView ivHead,LinearLayout llayAvatarurl) {
		// The initial value -1 means no row has been picked, and frames and selection are then
		// left as they are. For example, after setCheckItem(2), row 2 turns red and every other
		// row turns gray.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				mText.setSelected(true);
				llayAvatarurl.setBackgroundResource(R.drawable.head_bg_frame_red);
			} else {
				mText.setSelected(false);
				llayAvatarurl.setBackgroundResource(R.drawable.head_bg_frame_gray);
			}
		}
	}
}

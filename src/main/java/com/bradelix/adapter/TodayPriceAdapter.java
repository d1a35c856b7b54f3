/*
 * Shows the first three AdapterModel entries at most, each as a row with a title, an amount and a
 * struck-through price. Both values are prefixed with the unit_amount string resource. getCount
 * caps the number of rows. fillData fills the row at a position from the list that is shared with
 * CommonAdapter.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class TodayPriceAdapter extends CommonAdapter<AdapterModel> {
	
	private Context context;
	private List<AdapterModel> listDatas;
	
	@Override
	public int getCount() {
		// Caps the count at three: a list of 5 gives 3 rows, a list of 2 gives 2, and an empty
		// list gives none.
		return listDatas.size()<=3?listDatas.size():3;
	}
	
	public TodayPriceAdapter(Context context, List<AdapterModel> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
		this.context = context;
 		this.listDatas = listDatas;
	}

	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		AdapterModel model = listDatas.get(position);
		ImageView imgView = holder.getView(R.id.item_image);
		TextView tvTitle = holder.getView(R.id.item_tv_title);
		tvTitle.setText(model.getTitle());
		TextView tvAmount = holder.getView(R.id.item_tv_amount);
		tvAmount.setText(context.getResources().getString(R.string.unit_amount)+model.getAmount());
		TextView tvPrice = holder.getView(R.id.item_tv_price);
		tvPrice.setText(context.getResources().getString(R.string.unit_amount)+model.getPrice());
		// setFlags replaces all paint flags, so anti-aliasing is set again together with the
		// strike-through.
		tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
	}
}

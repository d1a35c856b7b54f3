/*
 * Lists filter labels and colours the selected one red and the rest black. The selection is held
 * in checkItemPosition and changed through setCheckItem, which rebinds all rows.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradelix.R;

import java.util.List;

public class MyBillFunnelAdapter extends CommonAdapter<String>{
	
	private Context context;
	private List<String> listDatas;
	
	/**
	 * Starts at 0, so the first label is highlighted before any selection is made.
	 */
	private int checkItemPosition = 0;
	
	public MyBillFunnelAdapter(Context context, List<String> listDatas,
			int layoutId) {
		super(context,listDatas,layoutId);
		this.context = context;
		this.listDatas = listDatas;
	}

	public void setCheckItem(int position) {
		this.checkItemPosition = position;
		notifyDataSetChanged();
	}
	
	@Override
	protected void fillData(CommonViewHolder holder, int position) {
		TextView tvTtile = (TextView)holder.getView(R.id.tv_text);
		tvTtile.setText(listDatas.get(position));
		fillValue(position, tvTtile, listDatas.get(position));
	}
	
	private void fillValue(int position, TextView mText, String text){
    	mText.setText(text);	
    	
    	// With -1 no colour is set, so a reused row keeps whatever colour it had.
    	if(checkItemPosition != -1){
    		if(checkItemPosition == position){
    			mText.setTextColor(context.getResources().getColor(R.color.text_red_color));
    		}else {
    			mText.setTextColor(context.getResources().getColor(R.color.text_black_color));
    		}
    	}
	}

}

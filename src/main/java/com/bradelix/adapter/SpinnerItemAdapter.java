/*
 * Shows the title of each AdapterModel in the tv_text view of a spinner row; fillData is the
 * override through which each row gets its text.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class SpinnerItemAdapter extends CommonAdapter<AdapterModel>{
    /**
     * Same list object that was handed to the base class, so any change to that list also shows up
     * here.
     */
    private List<AdapterModel> listDatas;
    public SpinnerItemAdapter(Context mContext, List<AdapterModel> listDatas, int layoutId) {
        super(mContext, listDatas, layoutId);
        this.listDatas = listDatas;
    }

    @Override
    public void fillData(CommonViewHolder holder, int position) {
        TextView tvText = holder.getView(R.id.tv_text);
        tvText.setText(listDatas.get(position).getTitle());
    }
}

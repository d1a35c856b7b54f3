/*
 * Fills each grid cell with a local image resource and a title taken from the item.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class HomeGridViewAdapter extends CommonAdapter<AdapterModel> {

    private List<AdapterModel> listDatas;

    public HomeGridViewAdapter(Context context, List<AdapterModel> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.listDatas = listDatas;
    }

    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        AdapterModel item = listDatas.get(position);

        ImageView imageView = holder.getView(R.id.item_image);
        TextView tvTitle = holder.getView(R.id.item_tv_title);
        
        // The image comes from a local resource id, not a network URL.
        imageView.setImageResource(item.getImgResid());
        tvTitle.setText(item.getTitle());
    }
}

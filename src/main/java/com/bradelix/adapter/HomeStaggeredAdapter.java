/*
 * Binds one image per staggered-grid cell from a local resource id.
 */
package com.bradelix.adapter;

import android.content.Context;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;
import com.bradelix.view.ScaleImageView;

import java.util.List;

public class HomeStaggeredAdapter extends CommonAdapter<AdapterModel> {

    private Context context;
    private List<AdapterModel> listDatas;

    public HomeStaggeredAdapter(Context context, List<AdapterModel> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
    }

    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        AdapterModel item = listDatas.get(position);

        ScaleImageView imageView = holder.getView(R.id.scale_imageview);

        // Applied as the view's background, not its image source.
        imageView.setBackgroundResource(item.getImgResid());
    }

}

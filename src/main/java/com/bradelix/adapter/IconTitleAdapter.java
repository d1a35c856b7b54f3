/*
 * Fills rows of a caller-supplied layout with an image resource and a title taken from each model,
 * using the view ids item_image and item_tv_title in that layout.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

/**
 * icon 图标+标题 通用适配器
 */

public class IconTitleAdapter extends ListLayoutAdapter<AdapterModel> {

    /**
     * Holds the same list reference that was passed to the base class.
     */
    private List<AdapterModel> models;

    public IconTitleAdapter(Context context, List<AdapterModel> list, int layoutId) {
        super(context, list, layoutId);

        models = list;
    }

    @Override
    protected void convert(GenericViewHolder viewHolder, int position) {
        AdapterModel model = models.get(position);

        ImageView iconView = (ImageView) viewHolder.findView(R.id.item_image);
        TextView titleView = (TextView) viewHolder.findView(R.id.item_tv_title);

        iconView.setImageResource(model.getImgResid());
        titleView.setText(model.getTitle());
    }

}

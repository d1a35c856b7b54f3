/*
 * Binds help entries to rows of a caller-supplied layout. Each row shows the entry's image above
 * its title, with a description underneath.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class HelpAdapter extends ListLayoutAdapter<AdapterModel> {
    private Context context;
    private List<AdapterModel> models;

    public HelpAdapter(Context context, List<AdapterModel> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        models = list;
    }

    @Override
    protected void convert(GenericViewHolder viewHolder, int position) {
        AdapterModel model = models.get(position);
        TextView titleView = (TextView) viewHolder.findView(R.id.tv_help_title);
        TextView descView = (TextView) viewHolder.findView(R.id.tv_help_desc);

        // The image resource id comes from the model. setCompoundDrawablesWithIntrinsicBounds
        // places the image in the top slot, sized to its own intrinsic width and height.
        Drawable drawable = context.getResources().getDrawable(model.getImgResid());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        titleView.setText(model.getTitle());
        descView.setText(model.getDesc());
    }
}

/*
 * Binds help topics to rows: the title gets the item's icon drawn above its text, and the
 * description goes below.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class HelpQuestionAdapter extends CommonAdapter<AdapterModel> {

    private Context context;

    private List<AdapterModel> listDatas;

    public HelpQuestionAdapter(Context context, List<AdapterModel> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
        this.context = context;
        this.listDatas = listDatas;
    }

    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        final AdapterModel item = listDatas.get(position);

        TextView tvTitle = holder.getView(R.id.tv_help_title);
        TextView tvDesc = holder.getView(R.id.tv_help_desc);

        // Throws Resources.NotFoundException if the item's image id is not a valid drawable.
        Drawable drawable = context.getResources().getDrawable(item.getImgResid());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // The drawable is placed in the second, top, slot only, above the title text.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        
        tvTitle.setText(item.getTitle());
        tvDesc.setText(item.getDesc());
    }

}

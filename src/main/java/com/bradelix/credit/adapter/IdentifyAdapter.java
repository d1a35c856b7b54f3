/*
 * Binds each AdapterModel into a list row showing its image, title and description, and marks at
 * most one row as checked. setCheckItem stores the checked index and redraws every row; fillData
 * then compares each row's position with it to pick the title state and the frame around the
 * avatar.
 */
package com.bradelix.credit.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.CommonAdapter;
import com.bradelix.adapter.CommonViewHolder;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class IdentifyAdapter extends CommonAdapter<AdapterModel> {

    /**
     * A value of -1 means no row is checked. Any other value is compared with each row position in
     * fillData.
     */
    private int checkPosition = -1;
    private Context context  = null;
    /**
     * This is the same list passed to the superclass, so the positions given to fillData index
     * into it directly.
     */
    private List<AdapterModel> list;

    public IdentifyAdapter(Context context, List<AdapterModel> models, int itemLayoutID) {
        super(context, models, itemLayoutID);
        this.context = context;
        this.list = models;
    }

    /**
     * Redraws all rows, so the old checked row loses its red frame and the new one gets it.
     * Passing -1 clears the selection.
     */
    public void setCheckItem(int position){
        checkPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void fillData(CommonViewHolder holder, int position) {
        AdapterModel model = list.get(position);
        ImageView ivIdentify = holder.getView(R.id.iv_identify);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        LinearLayout llAvatarurl = holder.getView(R.id.ll_avatarurl);
        ivIdentify.setImageResource(model.getImgResid());
        tvTitle.setText(model.getTitle());
        tvDesc.setText(model.getDesc());
        // With no checked row, every row is drawn unselected and unframed, as the layout has it.
        if (checkPosition != -1) {
            // Once a row is checked, every other row gets a gray frame instead of none.
            if (checkPosition == position) {
                tvTitle.setSelected(true);
                llAvatarurl.setBackgroundResource(R.drawable.head_bg_frame_red);
            } else {
                tvTitle.setSelected(false);
                llAvatarurl.setBackgroundResource(R.drawable.head_bg_frame_gray);
            }
        } else {
            tvTitle.setSelected(false);
            llAvatarurl.setBackgroundResource(0);
        }

    }
}

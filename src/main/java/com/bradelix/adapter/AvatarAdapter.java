/*
 * Shows a list of avatar choices, each row an image resource and a title taken from an
 * AdapterModel, and marks one row as chosen. The base ListLayoutAdapter calls convert for each
 * row; convert fills the image and text, then resetHighLight compares the row position with
 * selectedIndex. Calling setSelectedIndex stores the index and redraws every row, so the chosen
 * row gets the red frame and selected text while the others get the gray frame.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.AdapterModel;

import java.util.List;

/**
 * 头像
 */

public class AvatarAdapter extends ListLayoutAdapter<AdapterModel> {

    private Context context = null;
    /**
     * -1 means nothing is chosen yet; while it holds, resetHighLight leaves the frame and the
     * selected state of every row untouched.
     */
    private int selectedIndex = -1;
    private List<AdapterModel> avatarList = null;

    public AvatarAdapter(Context context, List<AdapterModel> objects, int layoutId) {
        super(context, objects, layoutId);
        this.context = context;
        // This is the same list object given to the base class, so a position indexes both.
        this.avatarList = objects;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(GenericViewHolder viewHolder, int position) {
        AdapterModel model = avatarList.get(position);
        ImageView ivAvatarUrl = (ImageView) viewHolder.findView(R.id.iv_avatarurl);
        TextView tvHeadDesc = (TextView) viewHolder.findView(R.id.tv_head_desc);
        LinearLayout llayAvatarUrl = (LinearLayout) viewHolder.findView(R.id.llay_avatarurl);

        ivAvatarUrl.setImageResource(model.getImgResid());
        tvHeadDesc.setText(model.getTitle());

        // init
        resetHighLight(position, tvHeadDesc, ivAvatarUrl, llayAvatarUrl);
    }

    /**
     * 初始化
     */
    private void resetHighLight(int position, TextView tvHeadDesc, ImageView ivAvatarUrl, LinearLayout llayAvatarUrl) {
        //  set selected status
        if (selectedIndex != -1) {
            // With selectedIndex 2, row 2 gets setSelected(true) and the red frame, while rows 0,
            // 1 and 3 get setSelected(false) and the gray frame.
            if (selectedIndex == position) {
                tvHeadDesc.setSelected(true);
                llayAvatarUrl.setBackgroundResource(R.drawable.head_bg_frame_red);
            } else {
                tvHeadDesc.setSelected(false);
                llayAvatarUrl.setBackgroundResource(R.drawable.head_bg_frame_gray);
            }
        }
    }
}

/*
 * Shows invited registrations below an optional header that holds a record label and an invite
 * button. addShareInfo appends the model's shares to inviteItems, and the header label switches
 * between two strings depending on whether that list is empty. Invite button taps go out through
 * OnShareClickListener, which is read at tap time. The header slot is added by getItemCount and
 * getItemViewType and taken off by getDataPosition.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.ShareInviteModel;
import com.bradelix.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteRegAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;       // 头部view
    private static final int TYPE_ITEM = 1;         // 列表数据

    private Context context;
    private View headerView = null;
    /**
     * Grows with each addShareInfo call and is emptied by clearItems; the header label is chosen
     * from its size.
     */
    private List<ShareInviteModel.InviteItem> inviteItems = new ArrayList<>();
    private ShareInviteModel shareInfo;
    private OnShareClickListener shareListener;

    public InviteRegAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }

        return new InviteItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_share_invite_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER && holder instanceof HeaderHolder) {

            ((HeaderHolder) holder).recordText.setText((inviteItems != null && inviteItems.size() > 0)
                    ? context.getString(R.string.text_invite_share_record)
                    : context.getString(R.string.text_invite_share_record_desc));

            ((HeaderHolder) holder).inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener != null) {
                        shareListener.onShareClick();
                    }
                }
            });

        } else if (viewType == TYPE_ITEM && holder instanceof InviteItemHolder) {

            // With a header, layout position 2 reads inviteItems index 1.
            ShareInviteModel.InviteItem model = inviteItems.get(getDataPosition(holder));

            ImageView avatarImage = ((InviteItemHolder) holder).avatarImage;
            // The default head icon is passed as both trailing image arguments when loading
            // model.logo.
            CommonUtils.loadImage(context, avatarImage, model.logo,
                    R.mipmap.icon_my_head_normal, R.mipmap.icon_my_head_normal);

            ((InviteItemHolder) holder).nameText.setText(model.nickname);
            ((InviteItemHolder) holder).timeText.setText(model.date);
        }
    }

    @Override
    public int getItemCount() {

        // Two entries plus a header give 3 rows.
        return (headerView == null) ? inviteItems.size() : inviteItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        return (headerView != null && position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {

        int pos = holder.getLayoutPosition();

        if (headerView != null) {
            pos = pos - 1;
        }
        return pos;
    }

    /**
     * Appends, so repeated calls add up, and the refresh rebinds the header so its label follows
     * the new size.
     */
    public void addShareInfo(ShareInviteModel info) {

        this.shareInfo = info;
        this.inviteItems.addAll(info.shares);
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {

        inviteItems.removeAll(inviteItems);
        notifyDataSetChanged();
    }

    /**
     * 设置HeaderView
     */
    public void setHeaderView(View headerView) {

        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 获取HeaderView
     */
    public View getHeaderView() {
        return this.headerView;
    }

    /**
     * 点击事件
     */
    public void setOnShareReGListener(OnShareClickListener listener) {
        // No refresh is needed because the header's click handler reads this field on each tap.
        this.shareListener = listener;
    }

    public interface OnShareClickListener {

        void onShareClick();
    }

    /**
     * Views of one invite row, found once per inflated row and refilled on every bind.
     */
    private class InviteItemHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView nameText;
        TextView timeText;

        public InviteItemHolder(View view) {
            super(view);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar_img);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView recordText;
        private Button inviteButton;

        public HeaderHolder(View itemView) {
            super(itemView);

            recordText = (TextView) itemView.findViewById(R.id.tv_record);
            inviteButton = (Button) itemView.findViewById(R.id.btn_invite_friend_wage);
        }
    }
}

/*
 * Shows an optional header with share totals above a list of invited friends, each with an avatar,
 * a nickname and a date. Position 0 is view type 0, the header, whenever a header view is set;
 * every other position is type 1 and maps to an invite through getDataPosition, which subtracts
 * the header slot. addInviteModel stores the summary model that the header reads and appends its
 * invites. setHeaderView sets the header view, which is used as the header row itself. Taps on the
 * header's button go to the registered OnInviteShareListener.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

public class ShareInviteRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                             context;

    /**
     * Last summary given to addInviteModel; the header reads count, advance and fee from it, so it
     * must be set before the header binds.
     */
    private ShareInviteModel                    shareInfo;// 用于保存分享的总数的和其他信息

    /**
     * Starts empty and gains each batch passed to addInviteModel.
     */
    private List<ShareInviteModel.InviteItem>   invites = new ArrayList<ShareInviteModel.InviteItem>();

    private View                                headerView = null;

    private OnInviteShareListener               listener;

    public ShareInviteRVAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row wraps the view given to setHeaderView rather than inflating one, so only
        // one header holder is ever created from it.
        if(headerView != null && viewType == 0){
            return new HeaderViewHolder(headerView);
        }
        InviteViewHolder holder = new InviteViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_share_invite_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks both the view type and the holder class before casting, so each holder only gets
        // the data meant for it.
        if( getItemViewType(position) == 0 && (holder instanceof HeaderViewHolder)) {

            ((HeaderViewHolder)holder).myInviteView.setText(Html.fromHtml(context.getString(R.string.text_invite_share_my, shareInfo.count)));
            ((HeaderViewHolder)holder).advanceFriendView.setText(Html.fromHtml(context.getString(R.string.text_invite_share_open, shareInfo.advance)));
            ((HeaderViewHolder)holder).feeView.setText(Html.fromHtml(context.getString(R.string.text_invite_share_junior, shareInfo.fee)));

            ((HeaderViewHolder)holder).recordView.setText(invites != null && invites.size() > 0 ? context.getString(R.string.text_invite_share_record) : context.getString(R.string.text_invite_share_record_desc));

            ((HeaderViewHolder)holder).inviteWageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onInviteClick();
                    }
                }
            });

        } else if(getItemViewType(position) == 1 && (holder instanceof InviteViewHolder)) {

            // Converts the adapter position to a list index; for example with a header and 3
            // invites, adapter position 2 reads invites index 1.
            ShareInviteModel.InviteItem item = invites.get(getDataPosition(holder));

            ImageView imageView = ((InviteViewHolder)holder).avatarView;
            CommonUtils.loadImage(context, imageView, item.logo, R.mipmap.icon_my_head_normal, R.mipmap.icon_my_head_normal);
            ((InviteViewHolder)holder).nameView.setText(item.nickname);
            ((InviteViewHolder)holder).timeView.setText(item.date);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set; for example 3 invites plus a header gives 4
        // rows.
        return headerView == null ? invites.size() : invites.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? 0 : 1;
    }

    /**
     * Uses the holder's current adapter position and removes the header offset when a header is
     * present.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder){
        int position =  holder.getAdapterPosition();
        return headerView==null?position:position-1;
    }

    public void addInviteModel(ShareInviteModel shareInfo){
        this.shareInfo = shareInfo;
        // Appends rather than replaces, so calling this for each page builds up the full list
        // while the header shows the latest summary.
        this.invites.addAll(this.shareInfo.shares);
        notifyDataSetChanged();
    }

    public void clearInvites(){
        // Removing the list from itself empties it; shareInfo is kept, so the header keeps its
        // last totals.
        invites.removeAll(invites);
        notifyDataSetChanged();
    }

    public void setHeaderView(View view){
        headerView = view;
        // Announces the header as an insert at position 0, which moves every invite row down by
        // one.
        notifyItemInserted(0);
    }

    public View getHeaderView(){
        return headerView;
    }

    public void setOnShareInviteListener(OnInviteShareListener listener){
        this.listener = listener;
    }

    private class InviteViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;

        TextView nameView;

        TextView timeView;

        public InviteViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView myInviteView;

        private TextView advanceFriendView;

        private TextView    feeView;

        private TextView   recordView;

        private Button   inviteWageButton;

        public HeaderViewHolder(View inflate) {
            super(inflate);
            myInviteView = (TextView) inflate.findViewById(R.id.tv_my_invite);
            advanceFriendView = (TextView) inflate.findViewById(R.id.tv_advance_friend);
            feeView = (TextView) inflate.findViewById(R.id.tv_fee);
            recordView = (TextView) inflate.findViewById(R.id.tv_record);
            inviteWageButton = (Button) inflate.findViewById(R.id.btn_invite_friend_wage);
        }
    }

    /**
     * Callback for the header's invite button.
     */
    public interface OnInviteShareListener
    {
        public void onInviteClick();
    }
}

package com.bradelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.baselibrary.widget.badgeview.BadgeImageView;
import com.bradelix.R;
import com.bradelix.model.MessageItemModel;
import com.bradelix.utils.CommonUtils;

import java.util.List;

/**
 * Binds message rows: title, description, time, and a type icon that can carry an unread badge.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private Context                   context;

    private List<MessageItemModel>    items;

    private MessageAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public MessageAdapter(Context context, List<MessageItemModel> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_message, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MessageItemModel msg = items.get(position);

        ((MessageViewHolder) holder).titleView.setText(msg.title);
        ((MessageViewHolder) holder).describeView.setText(msg.describe);
        ((MessageViewHolder) holder).datetimeView.setText(msg.datetime);
        ((MessageViewHolder) holder).iconView.setImageResource(iconForType(msg.type));

        // A count that is missing or not numeric becomes 0. Only a positive count sets and shows
        // the badge.
        int countMsg = CommonUtils.parseIntOrDefault(msg.count, 0);
        if(countMsg > 0){
            ((MessageViewHolder) holder).iconView.setBadgeCount(countMsg).setBadgeVisible(true);
        }

        ((MessageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the row view and the position captured when this row was
                // bound.
                itemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    /**
     * Type "2" gives the logistics icon and "3" the promotion icon. "1", null or any other value
     * keeps the credit icon; the literal-first equals means a null type never throws.
     */
    private int iconForType(String type) {
        int icon = R.mipmap.icon_credit_amount;
        if(!"1".equals(type)){
            if("2".equals(type)){
                icon = R.mipmap.icon_logistics_notice;
            } else if("3".equals(type)){
                icon = R.mipmap.icon_promotion;
            }
        }
        return icon;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView  titleView;

        TextView  describeView;

        TextView  datetimeView;

        BadgeImageView iconView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            describeView = (TextView) itemView.findViewById(R.id.tv_describe);
            datetimeView = (TextView) itemView.findViewById(R.id.tv_datetime);
            iconView = (BadgeImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }
}

/*
 * Lists invite records under an optional header that shows today's, this month's and total counts.
 * addShareInfo stores the summary model and appends its yqList. The header bind reads that stored
 * model, so addShareInfo must run before a header row is bound. Positions move down one when a
 * header is set, and getDataPosition takes that slot back off when reading items.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.ShareInviteOpenModel;

import java.util.ArrayList;
import java.util.List;

public class InviteOpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;       // 头部view
    private static final int TYPE_ITEM = 1;         // 列表数据

    private Context context;
    private View headerView = null;
    /**
     * Grows with each addShareInfo call; clearItems empties it but leaves shareInfo in place.
     */
    private List<ShareInviteOpenModel.InviteOpenItem> items = new ArrayList<>();
    /**
     * Replaced on every addShareInfo, so the header counts always come from the latest call.
     */
    private ShareInviteOpenModel shareInfo;

    public InviteOpenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every non-header type gets a newly inflated record row; the header reuses the stored
        // view.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView);
        }

        return new ShareItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_share_open_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER && holder instanceof HeaderHolder) {

            ((HeaderHolder) holder).todayText.setText(Html.fromHtml(context.getString(R.string.text_invite_share_pass_today, shareInfo.jrNum)));
            ((HeaderHolder) holder).monthText.setText(Html.fromHtml(context.getString(R.string.text_invite_share_pass_month, shareInfo.byNum)));
            ((HeaderHolder) holder).totalText.setText(Html.fromHtml(context.getString(R.string.text_invite_share_pass_total, shareInfo.zNum)));

            ((HeaderHolder) holder).recordText.setVisibility((items != null && items.size() > 0) ? View.VISIBLE : View.GONE);

        } else if (viewType == TYPE_ITEM && holder instanceof ShareItemHolder) {

            // With a header, layout position 1 reads items index 0.
            ShareInviteOpenModel.InviteOpenItem model = items.get(getDataPosition(holder));

            ((ShareItemHolder) holder).nameText.setText(model.realName);
            ((ShareItemHolder) holder).timeText.setText(model.createDate);
            ((ShareItemHolder) holder).stateText.setText(model.xsState);

            // A state equal to this fixed string is drawn red, and any other value, null included,
            // dark gray. Setting the color on every bind keeps a recycled row from keeping the
            // previous row's color.
            if (TextUtils.equals("终审通过", model.xsState)) {

                ((ShareItemHolder) holder).stateText.setTextColor(context.getResources().getColor(R.color.text_red_color));
            } else {

                ((ShareItemHolder) holder).stateText.setTextColor(context.getResources().getColor(R.color.text_gray_dark_color_2));
            }

        }
    }

    @Override
    public int getItemCount() {

        // Four items plus a header give 5 rows.
        return (headerView == null) ? items.size() : items.size() + 1;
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
     * Appends rather than replaces, so repeated calls add up, and the refresh rebinds the header
     * with the new counts.
     */
    public void addShareInfo(ShareInviteOpenModel info) {

        this.shareInfo = info;
        this.items.addAll(info.yqList);
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {

        items.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * 设置HeaderView
     */
    public void setHeaderView(View headerView) {

        // The refresh is needed because the row count and position 0 change meaning when a header
        // is added or removed.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * 获取HeaderView
     */
    public View getHeaderView() {
        return this.headerView;
    }

    private class ShareItemHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        TextView stateText;

        public ShareItemHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            stateText = (TextView) view.findViewById(R.id.tv_state);
        }
    }

    /**
     * Wraps the stored header view; its four labels are found once and refilled on every header
     * bind.
     */
    private class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView todayText;
        private TextView monthText;
        private TextView totalText;
        private TextView recordText;

        public HeaderHolder(View itemView) {
            super(itemView);

            todayText = (TextView) itemView.findViewById(R.id.tv_pass_today);
            monthText = (TextView) itemView.findViewById(R.id.tv_pass_month);
            totalText = (TextView) itemView.findViewById(R.id.tv_pass_total);
            recordText = (TextView) itemView.findViewById(R.id.tv_record);
        }
    }
}

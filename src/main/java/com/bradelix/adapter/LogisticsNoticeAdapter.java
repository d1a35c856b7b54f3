/*
 * Shows logistics tracking entries as simple rows of a date and a state text, bound straight from
 * the list passed to the constructor; there are no click handlers or view types.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.LogisticeItemModel;

import java.util.List;

public class LogisticsNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<LogisticeItemModel> items;

    public LogisticsNoticeAdapter(Context context, List<LogisticeItemModel> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row inflates the same layout.
        return new LogisticsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_layout_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Both values are set on every bind, so recycled rows never show stale text.
        LogisticeItemModel item = items.get(position);
        ((LogisticsViewHolder)holder).dateTextView.setText(item.datetime);
        ((LogisticsViewHolder)holder).stateTextView.setText(item.state);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    private class LogisticsViewHolder extends RecyclerView.ViewHolder
    {
        TextView dateTextView;
        TextView stateTextView;

        public LogisticsViewHolder(View view)
        {
            super(view);
            // The two text views are looked up once per holder.
            dateTextView = (TextView)view.findViewById(R.id.tv_datetime);
            stateTextView = (TextView)view.findViewById(R.id.tv_state);
        }
    }
}

/*
 * Shows prize codes in a grid and colours red the code equal to selectedCode, with all others
 * gray. The constructor keeps the caller's list, so addCodes appends to that same list before a
 * full refresh. setSelectedCode only stores the value, so the caller must refresh the grid for the
 * new highlight to show.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryPrizeCodeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private String selectedCode;
    /**
     * The constructor replaces this initial list with the caller's list, which may be null.
     */
    private List<String> codes = new ArrayList<>();

    public LotteryPrizeCodeRecyclerViewAdapter(Context context, List<String> codes)
    {
        this.context = context;
        this.codes = codes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new PrizeCodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_lottery_prize_code, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TextView codeTextView = ((PrizeCodeViewHolder)holder).codeTextView;
        codeTextView.setText(codes.get(position));

        // TextUtils.equals accepts nulls, so while selectedCode is null no non-null code is
        // highlighted.
        if(TextUtils.equals(selectedCode, codes.get(position)))
        {
            codeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_red_color));
        }else {
            codeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
        }
    }

    public void setSelectedCode(String selectedCode)
    {
        // Does not notify the adapter; the colours change only on the next bind.
        this.selectedCode = selectedCode;
    }

    @Override
    public int getItemCount()
    {
        // The count is null-safe, but addCodes is not: it calls addAll on the list as given.
        return codes == null ? 0 : codes.size();
    }

    public void addCodes(List<String> newCodes)
    {
        codes.addAll(newCodes);
        // A full refresh rebinds every cell, including cells that were already on screen.
        notifyDataSetChanged();
    }

    private class PrizeCodeViewHolder extends RecyclerView.ViewHolder
    {
        TextView codeTextView;

        public PrizeCodeViewHolder(View view)
        {
            super(view);

            codeTextView = (TextView)view.findViewById(R.id.tv_prize_code);
        }
    }
}

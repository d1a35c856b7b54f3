/*
 * Lists search history entries, writing each entry's keyword into the row's tv_text view when the
 * base ListLayoutAdapter asks convert to fill a row.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.db.area.SearchHistory;

import java.util.List;

/**
 * 搜索关键字适配器
 *
 */
public class KeywordAdapter extends ListLayoutAdapter<SearchHistory> {

    /**
     * This is the same list object handed to the base class, kept here so convert can read the
     * entry at a position.
     */
    private List<SearchHistory> items2 = null;

    public KeywordAdapter(Context context, List<SearchHistory> items, int layoutId) {
        super(context, items, layoutId);
        this.items2 = items;
    }

    @Override
    protected void convert(GenericViewHolder viewHolder, int position) {
        TextView tvText = (TextView) viewHolder.findView(R.id.tv_text);
        tvText.setText(items2.get(position).getKeyWord());
    }
}

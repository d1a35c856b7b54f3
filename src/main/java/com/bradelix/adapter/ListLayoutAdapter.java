/*
 * A base adapter for lists whose rows all use one layout. getView gets a recycled or new
 * GenericViewHolder and passes it with the position to convert, which subclasses implement to fill
 * the row. getCount treats a null item list as empty.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListLayoutAdapter<T> extends BaseAdapter {

    private Context            context;

    private List<T>            items;

    private int                layoutRes;

    public ListLayoutAdapter(Context context, List<T> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the convertView's holder when there is one, so convert must reset every view it
        // touches.
        GenericViewHolder viewHolder = GenericViewHolder.obtain(context, convertView, parent, layoutRes);
        this.convert(viewHolder, position);
        return viewHolder.getRootView();
    }

    /**
     * Called on every bind with the row's holder and position; subclasses read their item and set
     * the row's views through findView.
     */
    protected abstract void convert(GenericViewHolder viewHolder, int position);
}

/*
 * Backs a ListView of DropdownItem rows, styling each row red with a check icon when its item is
 * selected and black with no icon otherwise. The adapter reads and writes the caller's list
 * directly. setSelectedPosition changes the selected flag on every item and asks the list to
 * refresh. getCurrentTitle then reports the first item that is selected and not locked, falling
 * back to the title given at construction.
 */
package com.android.baselibrary.widget.dropdownmenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Drop down adapter.
 *
 */
public class DropdownAdapter extends BaseAdapter {
    private String title;
    /**
     * This is the caller's list reference itself, so selection changes made here show up in the
     * same DropdownItem objects the caller holds.
     */
    private List<DropdownItem> items;
    private Context context;

    public DropdownAdapter(Context context, String title, List<DropdownItem> items) {
        this.context = context;
        this.title = title;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public DropdownItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so the TextView lookup runs
        // once per inflated row and not on every bind.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(com.android.baselibrary.R.layout.dopdown_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.bind(getItemAt(position));
        return convertView;
    }

    private class ViewHolder {
        TextView textView;

        ViewHolder(View view) {
            textView = (TextView) view.findViewById(com.android.baselibrary.R.id.dropdown_list_item_text_view);
        }

        public void bind(DropdownItem item) {
            textView.setText(item.getTitle());
            if (item.isSelected()) {
                textView.setTextColor(ContextCompat.getColor(context,com.android.baselibrary.R.color.text_red_color));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context,com.android.baselibrary.R.drawable.ic_list_item_checked), null);
            } else {
                textView.setTextColor(ContextCompat.getColor(context,com.android.baselibrary.R.color.text_black_color));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    public String getCurrentTitle() {
        for (DropdownItem item : items) {
            if (item.isSelected() && !item.isLocked()) {
                return item.getTitle();
            }
        }
        // Reached when nothing is selected or every selected item is locked, so the tab keeps its
        // original label.
        return title;
    }

    /**
     * Keeps a single selection. With three items and position 1, items 0 and 2 become unselected
     * and item 1 selected. A position outside the list clears them all.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(position == i);
        }
        notifyDataSetChanged();
    }
}

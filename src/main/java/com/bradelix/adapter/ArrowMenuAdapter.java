/*
 * Feeds a list with menu rows built from two parallel arrays: titles[i] is the text of row i and
 * icons[i] is a drawable resource id shown on its left, with a fixed right-arrow drawable on its
 * right. Each row is a single TextView whose compound drawables carry both images, and recycled
 * rows reuse that TextView through a holder stored in the view's tag.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 左侧带图标，右侧带箭头的菜单项行
 */

public class ArrowMenuAdapter extends BaseAdapter {

    /**
     * The row count comes from this array, so icons must hold at least as many entries or getView
     * throws for the extra rows.
     */
    private String[] titles;
    private int[] icons;
    private Context context;

    public ArrowMenuAdapter(Context contex, String[] titles, int[] icons) {
        this.context = contex;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuViewHolder viewHolder;
        // A fresh row is inflated only when the list offers no recycled view; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            viewHolder = new MenuViewHolder();
            convertView = View.inflate(context, R.layout.item_geren, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuViewHolder) convertView.getTag();
        }
        Drawable drawable = context.getResources().getDrawable(icons[position]);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Drawable drawableArr = context.getResources().getDrawable(R.mipmap.icon_arrow_right);
        drawableArr.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawableArr, null);
        viewHolder.titleView.setText(titles[position]);

        return convertView;
    }

    private class MenuViewHolder {
        private TextView titleView;
    }
}

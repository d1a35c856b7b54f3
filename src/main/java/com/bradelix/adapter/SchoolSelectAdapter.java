/*
 * Lists schools under sticky city-area headers and colors the first match of a search keyword in
 * each school name red. getView and getHeaderView both recycle their views through holder objects
 * stored in the view tag. getHeaderId turns each school's area code into a number. The
 * sticky-header list then shows one header, with that row's area name, above each run of rows that
 * share an id. setKeyword only stores the text; rows pick it up the next time they are drawn.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.db.area.SchoolModel2;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SchoolSelectAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SchoolModel2> cityList;
    private String keyword = "";

    public SchoolSelectAdapter(Context context, List<SchoolModel2> cityList) {
        this.context = context;
        this.cityList = cityList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_select_school_view, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        SchoolModel2 schoolInfo = cityList.get(position);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
        SpannableStringBuilder spannable = new SpannableStringBuilder(schoolInfo.schoolName);
        // Only the first occurrence is colored. For example, the keyword "High" in "North High
        // School" gives start 6, so characters 6 to 9 turn red.
        int start = schoolInfo.schoolName.indexOf(getKeyword());
        if (start != -1) {
            spannable.setSpan(span,start,start + getKeyword().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.titleView.setText(spannable);
        } else {
            // Plain text when there is no match, which replaces any colored text left on a
            // recycled view.
            holder.titleView.setText(schoolInfo.schoolName);
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_select_school_head_title_view, parent, false);
            holder.headerTitleView = (TextView) convertView.findViewById(R.id.tv_head_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        SchoolModel2 schoolInfo = cityList.get(position);
        holder.headerTitleView.setText(schoolInfo.cityAreaName);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The area code must parse as a long. Schools of one area should sit next to each other in
        // cityList to share a single header.
        return Long.parseLong(cityList.get(position).cityAreaCode);
    }

    class ItemViewHolder {
        TextView titleView;
    }

    class HeaderViewHolder {
        TextView headerTitleView;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

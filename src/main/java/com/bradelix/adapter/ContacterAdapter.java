/*
 * Shows a contact list with a letter header on the first row of each letter group. When a row is
 * tapped, it returns that contact to the calling activity as its result and closes the activity.
 * Headers come from the SectionIndexer pair: getSectionForPosition turns a row's first sort letter
 * into a section code, and getPositionForSection finds the first row with that letter. The context
 * must be an Activity, since the click handler casts it to set the result and finish.
 */
package com.bradelix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bradelix.R;
import com.bradelix.model.ContacterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 联系人 适配器
 */

public class ContacterAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Selects the result payload: only when this is 1 is the phone book attached to the returned
     * intent.
     */
    private int type;
    private Context context;
    private ArrayList<ContacterModel> phoneBook;
    /**
     * Never null, because a null list from the constructor or from setContacters is replaced by an
     * empty one.
     */
    private List<ContacterModel> contacters;

    public ContacterAdapter(Context context, List<ContacterModel> contacters, int type, ArrayList<ContacterModel> phoneBook) {
        this.context = context;
        if (contacters == null) {
            this.contacters = new ArrayList<>();
        } else {
            this.contacters = contacters;
        }
        this.type = type;
        this.phoneBook = phoneBook;
    }

    /**
     * Replaces the rows and calls notifyDataSetChanged so the attached list re-queries the count
     * and redraws.
     */
    public void setContacters(List<ContacterModel> contacters) {
        if (contacters == null) {
            this.contacters = new ArrayList<>();
        } else {
            this.contacters = contacters;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacters.size();
    }

    @Override
    public Object getItem(int position) {
        return contacters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContacterModel contacter = contacters.get(position);
        ContacterViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ContacterViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_contacters, null);
            viewHolder.sortView = (TextView) convertView.findViewById(R.id.tv_contact_sort);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_contact_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_contact_phone);
            viewHolder.underView = (TextView) convertView.findViewById(R.id.contact_under_view);
            viewHolder.bgLayout = (LinearLayout) convertView.findViewById(R.id.ll_contact_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContacterViewHolder) convertView.getTag();
        }

        // A header shows only on the first row whose letter matches, so rows must be grouped by
        // letter. For sortLetters A, A, B, rows 0 and 2 get headers and row 1 hides its own.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.sortView.setVisibility(View.VISIBLE);
            viewHolder.sortView.setText(contacter.sortLetters);
        } else {
            viewHolder.sortView.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(contacters.get(position).name);
        viewHolder.phoneView.setText(contacters.get(position).number);

        viewHolder.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("contacterInfo", contacter);
                // The phone book is only read when type is 1, and it is passed as a JSON string
                // only if it has entries.
                if (type == 1 && phoneBook.size() > 0) {
                    intent.putExtra("phoneBook", JSON.toJSONString(phoneBook));
                }
                ((Activity) context).setResult(16, intent);
                ((Activity) context).finish();
            }
        });

        return convertView;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans every row in order and returns the first one whose upper-cased first sort letter
        // equals the section code, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacters.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, so an empty sortLetters string
        // throws here.
        return contacters.get(position).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; headers are drawn by getView instead.
        return null;
    }


    public static class ContacterViewHolder {
        public TextView sortView;
        public TextView nameView;
        public TextView phoneView;
        public TextView underView;
        public LinearLayout bgLayout;
    }
}

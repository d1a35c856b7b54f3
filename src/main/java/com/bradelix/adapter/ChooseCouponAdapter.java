/*
 * Binds a list of coupon models to rows that each show a name, an expiry date and a checkbox.
 * getView inflates a row once and keeps its child views in a CouponViewHolder stored as the row's
 * tag, so recycled rows skip the lookups. Every bind rewrites the date visibility, the text and
 * the checked state, so a recycled row never shows values left over from its previous coupon.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtils;
import com.bradelix.R;
import com.bradelix.model.ChooseCouponModel;

import java.util.List;

/**
 * 选择优惠券
 */
public class ChooseCouponAdapter extends BaseAdapter{

    private Context   context;

    private LayoutInflater inflater;

    /**
     * Backing list, held by reference; getCount and getView read it directly.
     */
    private List<ChooseCouponModel> coupons;

    public ChooseCouponAdapter(Context context, List<ChooseCouponModel> coupons)
    {
        this.context = context;
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if(convertView == null) {
            holder = new CouponViewHolder();
            // Inflating with the parent but attachToRoot false lets the row's layout params apply
            // without adding it to the list yet.
            convertView = inflater.inflate(R.layout.item_choose_coupon, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_coupon_date);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose_coupon);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_coupon);

            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // The row at position 0 never shows an expiry date; each other row formats its coupon's
        // end date into the date string resource.
        if(position == 0) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            holder.dateView.setVisibility(View.VISIBLE);
            String str = context.getResources().getString(R.string.text_credit_coupon_date);
            // Turns an end date of the form yyyy-MM-dd into the yyyy年MM月dd日 form before it is put
            // into the resource string.
            String date = DateUtils.formatDate(coupons.get(position).yxqEnd, "yyyy-MM-dd", "yyyy年MM月dd日");
            holder.dateView.setText(String.format(str, date));
        }

        holder.nameView.setText(coupons.get(position).yhqname);

        // Both branches set the checkbox, so a recycled row's box always matches this coupon's
        // isChecked flag.
        if(coupons.get(position).isChecked)
        {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    class CouponViewHolder
    {
        TextView nameView;

        TextView dateView;

        CheckBox checkBox;

        LinearLayout container;
    }
}

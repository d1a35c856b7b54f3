/*
 * Lists areas and paints the first match of the current search keyword inside each area name in
 * red. The keyword is stored on the adapter and read each time a row binds; a tap on a row goes to
 * the registered OnAreaItemClickListener along with the position and the area. Rows reuse the
 * item_select_school_view layout and its tv_title view.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.db.area.AreaModel2;

import java.util.List;

public class SearchAreaRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 关键字
    private String                        keyword = "";

    private Context                       context;

    /**
     * Backing list, held by reference; getItemCount and onBindViewHolder read it directly.
     */
    private List<AreaModel2>              areas;

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnAreaItemClickListener       itemClickListener;

    public SearchAreaRecyclerViewAdapter(Context context, List<AreaModel2> areas){
        this.context = context;
        this.areas = areas;
    }

    public void setOnAreaItemClickListener(OnAreaItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AreaViewHolder holder = new AreaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_school_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AreaModel2 school = areas.get(position);

        // A null or empty keyword skips highlighting and shows the plain name.
        if(!TextUtils.isEmpty(getKeyword())) {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.complement_red_color));
            SpannableStringBuilder titleStr = new SpannableStringBuilder(school.areaName);
            // Only the first occurrence is marked; for example keyword "an" in "Hunan" gives start
            // 2, so the span covers characters 2 to 4.
            int start = school.areaName.indexOf(getKeyword());
            if(start != -1)
            {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match out of the
                // red span.
                titleStr.setSpan(span, start, start + getKeyword().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((AreaViewHolder) holder).nameView.setText(titleStr);
            }
            else
            {
                ((AreaViewHolder) holder).nameView.setText(school.areaName);
            }
        }
        else
        {
            ((AreaViewHolder) holder).nameView.setText(school.areaName);
        }
        ((AreaViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // Passes the position and area captured when the row was bound.
                    itemClickListener.onAreaItemClick(v, position, school);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    private class AreaViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Callback for a tap on an area row; it receives the tapped view, the adapter position and the
     * area model.
     */
    public interface OnAreaItemClickListener
    {
        public void onAreaItemClick(View view, int position, AreaModel2 area);
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Setting the keyword does not refresh any rows; rows already on screen keep their old
     * highlight until they bind again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

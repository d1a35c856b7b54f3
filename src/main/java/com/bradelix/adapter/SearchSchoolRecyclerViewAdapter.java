/*
 * Lists schools and paints the first match of the current search keyword inside each school name
 * in red. Rows come from the item_select_school_view layout, and each bind reads the keyword
 * stored on the adapter. A tap on a row goes to the registered OnSchoolItemClickListener with the
 * position and the school bound to that row.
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
import com.bradelix.db.area.SchoolModel2;

import java.util.List;

public class SearchSchoolRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 关键字
    private String                        keyword = "";

    private Context                       context;

    /**
     * Backing list, held by reference; its size sets the item count.
     */
    private List<SchoolModel2>            schools;

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnSchoolItemClickListener itemClickListener;

    public SearchSchoolRecyclerViewAdapter(Context context, List<SchoolModel2> schools){
        this.context = context;
        this.schools = schools;
    }

    public void setOnSchoolItemClickListener(OnSchoolItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is shared with the area search adapter, and only its tv_title view is used.
        SchoolViewHolder holder = new SchoolViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_school_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SchoolModel2 school = schools.get(position);

        // A null or empty keyword shows the plain school name with no span.
        if(!TextUtils.isEmpty(getKeyword())) {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.complement_red_color));
            SpannableStringBuilder titleStr = new SpannableStringBuilder(school.schoolName);
            // Only the first match is marked; for example keyword "Tech" in "City Tech School"
            // gives start 5, so the span covers characters 5 to 9.
            int start = school.schoolName.indexOf(getKeyword());
            if(start != -1)
            {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match out of the
                // red span.
                titleStr.setSpan(span, start, start + getKeyword().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((SchoolViewHolder) holder).nameView.setText(titleStr);
            }
            else
            {
                ((SchoolViewHolder) holder).nameView.setText(school.schoolName);
            }
        }
        else
        {
            ((SchoolViewHolder) holder).nameView.setText(school.schoolName);
        }
        ((SchoolViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // Passes the position and school captured when the row was bound.
                    itemClickListener.onSchoolItemClick(v, position, school);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    private class SchoolViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Callback for a tap on a school row; it receives the tapped view, the adapter position and
     * the school model.
     */
    public interface OnSchoolItemClickListener
    {
        public void onSchoolItemClick(View view, int position, SchoolModel2 school);
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Does not call any notify method, so on-screen rows keep their old highlight until they bind
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

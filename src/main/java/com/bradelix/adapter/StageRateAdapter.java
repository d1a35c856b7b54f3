/*
 * Shows installment plan choices as text rows built from the period count, cycle days and unit of
 * each StageRateModel, and highlights the chosen one. convert passes the row's values to
 * updateStage. updateStage formats the text, then colors the row red when its index equals
 * selectedIndex and gray otherwise. setSelectedIndex stores the new index and redraws every row.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.model.StageRateModel;

import java.util.List;

/**
 * 分期利率适配器
 */
public class StageRateAdapter extends ListLayoutAdapter<StageRateModel> {

    private Context context4 = null;
    /**
     * Starts at 0, so the first row is highlighted before any choice is made; -1 skips the
     * coloring entirely.
     */
    private int selectedIndex = 0;
    private List<StageRateModel> rateList = null;

    public StageRateAdapter(Context context, List<StageRateModel> objects, int layoutId) {
        super(context, objects, layoutId);

        this.context4 = context;
        this.rateList = objects;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(GenericViewHolder viewHolder, int i) {
        TextView tv = (TextView) viewHolder.findView(R.id.tv_text);
        StageRateModel model = rateList.get(i);
        updateStage(i, tv, model.fqqs, model.cycDays, model.unit);
    }

    /**
     * 初始化样式
     */
    private void updateStage(int index, TextView tv, String fqqs, String cycDays, String unit) {
        tv.setText(context4.getResources().getString(R.string.text_credit_rate_stage_describe,
                fqqs, cycDays, unit));
        // set selected status
        if (selectedIndex != -1) {
            // With selectedIndex 1 in a three-row list, row 1 gets red text and a red frame while
            // rows 0 and 2 get gray.
            if (selectedIndex == index) {
                tv.setTextColor(context4.getResources().getColor(R.color.text_red_color));
                tv.setBackgroundResource(R.drawable.btn_bg_frame_red);
            } else {
                tv.setTextColor(context4.getResources().getColor(R.color.text_gray_color));
                tv.setBackgroundResource(R.drawable.btn_bg_frame_gray);
            }
        }
    }
}

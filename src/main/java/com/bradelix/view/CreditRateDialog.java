/*
 * Lets the user pick one credit-rate stage from a list and reports the choice. A tap on a row
 * formats the stage through a string resource and writes it into the selectedText view. It then
 * marks that row in the inner adapter, calls the listener with the formatted text and the row
 * index, and dismisses the dialog. The adapter binds each row with the same format string and
 * gives the chosen row a pressed background and the others a normal one.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;

import java.util.List;

public class CreditRateDialog extends Dialog implements AdapterView.OnItemClickListener {

    private CreditRateAdapter adapter;
    private Context context;
    private TextView selectedText;
    private OnCreditRateSelectedListener listener;

    public void setListener(OnCreditRateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While no listener is set, a tap does nothing at all: no text change, no highlight and no
        // dismissal.
        if(listener!=null){
            String stage= formatStage((String) adapter.getItem(position));
            selectedText.setText(stage);
            adapter.setSelectedPosition(position);
            // The listener gets the formatted string, not the raw item, so a stage "12" arrives as
            // the text_credit_rate_stage resource with 12 filled in.
            listener.onStageSelected(formatStage((String) adapter.getItem(position)),position);
            dismiss();
        }
    }

    /**
     * Returns an empty string for null or empty input, so an empty stage is never passed into the
     * format string.
     */
    private String formatStage(String stage){
       if(!TextUtils.isEmpty(stage)){
           return context.getResources().getString(R.string.text_credit_rate_stage, stage);
       }
       return "";
    }


    public interface OnCreditRateSelectedListener {

        void onStageSelected(String stage,int position);
    }

    protected CreditRateDialog() {
        super(null);

    }

    private class CreditRateAdapter extends ListLayoutAdapter<String> {
        /**
         * An int field starts at 0, so the first row draws as pressed until setSelectedPosition
         * picks another row. A value of -1 leaves the backgrounds alone.
         */
        private int selectedPosition;
        private Context context;
        private List<String> items;

        /**
         * notifyDataSetChanged makes the list rebind its rows, so convert runs again and the
         * previously chosen row falls back to the normal background.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        protected CreditRateAdapter() {
            super(null, null, 0);
        }

        @Override
        protected void convert(GenericViewHolder holder, int position) {
            final RelativeLayout mViewTag = (RelativeLayout) holder.findView(R.id.rl_bg);
            final TextView valueText = (TextView)holder.findView(R.id.tv_percentage);
            final ImageView mIv = (ImageView) holder.findView(R.id.iv_crown);
            final TextView mNotice = (TextView) holder.findView(R.id.tv_service_notice);
            // Only the last stage shows the crown and the service notice
            if (position == items.size() - 1) {
                mIv.setVisibility(View.VISIBLE);
                mNotice.setVisibility(View.VISIBLE);
            } else {
                mIv.setVisibility(View.GONE);
                mNotice.setVisibility(View.GONE);
            }
            bindStageItem(position, valueText, items.get(position), mViewTag);
        }

        @Override
        public Object getItem(int position) {
            // Yields an empty string while no list is held. With a list, a position outside it
            // throws from List.get.
            return items == null ? "" : items.get(position);
        }

        private void bindStageItem(int position, TextView monthNumView,String stage, RelativeLayout viewTag) {
            monthNumView.setText(context.getResources().getString(R.string.text_credit_rate_stage,stage));
            // With -1 every row background is left untouched and keeps whatever the layout or a
            // recycled view last set.
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    viewTag.setBackgroundResource(R.drawable.listview_item_bg_stage_pressed);
                } else {
                    viewTag.setBackgroundResource(R.drawable.listview_item_bg_stage_normal);
                }
            }
        }
    }
}

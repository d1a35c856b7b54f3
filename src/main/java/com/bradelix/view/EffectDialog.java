/*
 * Shows a full-width list of strings in a dialog anchored to the bottom of the screen, and reports
 * the tapped row to one registered listener. The constructor builds the whole dialog once, and
 * show and dismiss only toggle it. A row click highlights that row in the adapter, passes its text
 * and index to the listener, and then closes the dialog. The adapter keeps the highlight, so
 * showing the same instance again still marks the last choice.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;

import java.util.List;

public class EffectDialog implements AdapterView.OnItemClickListener {

    private Context context;
    private Dialog dialog;
    private List<String> items;
    private EffectAdapter adapter;
    private EffectListener listener;

    public EffectDialog(Context context, List<String> data) {

        this.context = context;
        this.items = data;
        // The dialog is built up front so show and dismiss only switch visibility.
        dialog    = new Dialog(context, R.style.ActionSheet);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_actionsheet_effect_view, null, true);
        ListView lvEffect = (ListView)view.findViewById(R.id.lv_effect);
        ImageView ivClose = (ImageView)view.findViewById(R.id.iv_close);

        adapter = new EffectAdapter(context, items, R.layout.item_list_effect);
        lvEffect.setAdapter(adapter);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lvEffect.setOnItemClickListener(this);

        // Sets the minimum width to the screen's pixel width so the sheet spans the display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // Puts the window at the bottom edge with no horizontal offset.
        params.x = 0;
        params.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Runs when a row is tapped, because the constructor registers this object as the list's click
     * listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With no listener set, a tap does nothing at all: the row is not highlighted and the
        // dialog stays open.
        if (listener != null) {
            // Marks the row before dismissing, so reopening this dialog shows the previous choice
            // checked.
            adapter.setSelectedPosition(position);
            listener.onItemSelected((String) adapter.getItem(position) ,position);
            dismiss();
        }
    }

    private class EffectAdapter extends ListLayoutAdapter<String>{

        private Context context5;
        private List<String> items3;
        /**
         * A value of -1 means no row is chosen yet. Until a row is chosen, convert leaves each
         * row's color and icon as the inflated or recycled view already has them.
         */
        private int selectedPosition = -1;
        public EffectAdapter(Context context, List<String> data, int resId) {
            super(context, data, resId);
            this.context5 = context;
            this.items3 = data;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int i) {
            // Returns an empty string when the list is null. Otherwise list.get throws if the
            // index is out of range.
            return items3 == null ? "" : items3.get(i);
        }

        @Override
        protected void convert(GenericViewHolder holder, int position) {

            TextView tvText = (TextView) holder.findView(R.id.tv_text);
            tvText.setText(items3.get(position));
            // After a row is chosen, every row is styled explicitly. This clears the check from
            // recycled views that showed it for an earlier position.
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    tvText.setTextColor(ContextCompat.getColor(context5, R.color.text_red_color));
                    tvText.setCompoundDrawablesWithIntrinsicBounds(null, null
                            , ContextCompat.getDrawable(context5, R.mipmap.icon_check_box_selected)
                            , null);
                }else {
                    tvText.setTextColor(ContextCompat.getColor(context5, R.color.text_black_color));
                    tvText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    public void setOnItemEffectListener(EffectListener listener) {
        this.listener = listener;
    }

    public interface EffectListener{
        void onItemSelected(String model ,int position);
    }

}

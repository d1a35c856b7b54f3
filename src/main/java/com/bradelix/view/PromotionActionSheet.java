/*
 * Builds, shows and returns a bottom-anchored, full-width dialog that lists each model's title and
 * description. The returned dialog is already visible, so the caller can keep it to dismiss later.
 * The rows only display data and have no click handling. The close button and a touch outside the
 * sheet both dismiss it.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;
import com.bradelix.model.AdapterModel;

import java.util.List;

public class PromotionActionSheet {

    public static Dialog show(final Context context, List<AdapterModel> data){

        // The dialog is declared final so the close button's anonymous listener can capture it.
        final Dialog dialog = new Dialog(context, R.style.ActionSheet);
        LinearLayout linearLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_actionsheet_cuxiao_view,null);
        ListView listView = (ListView) linearLayout.findViewById(R.id.sheetList);

        PromotionAdapter adapter = new PromotionAdapter(context
                ,data,R.layout.item_actionsheet_cuxiao_list_view);
        listView.setAdapter(adapter);

        linearLayout.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Sets the minimum width to the screen width so the sheet fills the display horizontally.
        linearLayout.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        params.x = 0;
        params.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(linearLayout);
        // The dialog is shown before it is returned, so callers receive it already visible.
        dialog.show();
        return dialog;
    }

    private static class PromotionAdapter extends ListLayoutAdapter<AdapterModel> {
        private List<AdapterModel> models;
        public PromotionAdapter(Context context, List<AdapterModel> data, int resId) {
            super(context, data, resId);
            this.models = data;
        }

        @Override
        protected void convert(GenericViewHolder holder, int position) {
            // The rows come from the same list passed to the superclass, so each position matches
            // the data the adapter was built with.
            final AdapterModel model = models.get(position);
            TextView tvFlag = (TextView) holder.findView(R.id.tv_flag);
            TextView tvDesc = (TextView) holder.findView(R.id.tv_desc);
            tvFlag.setText(model.getTitle());
            tvDesc.setText(model.getDesc());
        }
    }
}

/*
 * Builds, shows and returns a share sheet anchored to the bottom of the screen, with a four-column
 * grid of share targets and a cancel button. Titles come from the share_text string array and
 * icons from a fixed array of four drawables; ShareGridAdapter pairs them by index. A grid tap or
 * cancel first dismisses the dialog and then reports to an
 * ActionSheetDialog.OnActionSheetListener. A grid tap also passes the tapped index.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

public class ShareDialogFactory {
    public static Dialog createShareDialog(Context context, final ActionSheetDialog.OnActionSheetListener listener) {
        final Dialog dialog;
        final LinearLayout view;
        // getCount follows this array's length, and each cell takes the icon at the same index, so
        // the array must not hold more than four entries.
        final String[] gridTitles = context.getResources().getStringArray(R.array.share_text);
        dialog = new Dialog(context, R.style.ActionSheet);
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_share_view, null);
        GridView gridLayout = (GridView) view.findViewById(R.id.gv_share);
        gridLayout.setNumColumns(4);
        // This order must match the order of titles in the string array, since cell i shows title
        // i beside icon i.
        int[] iconIds = new int[4];
        iconIds[0] = R.mipmap.icon_share_weixin;
        iconIds[1] = R.mipmap.icon_share_friends;
        iconIds[2] = R.mipmap.icon_share_qq;
        iconIds[3] = R.mipmap.icon_share_qzone;
        ShareGridAdapter gridAdapter = new ShareGridAdapter(context, gridTitles, iconIds);
        gridLayout.setAdapter(gridAdapter);
        gridLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal comes before the callback, so the listener runs with the sheet already
                // closing.
                dialog.dismiss();
                if (listener != null) {
                    // The position is the grid index, 0 to 3, in the same order as iconIds.
                    listener.onItemSelected(position);
                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Setting the minimum width to the screen width makes the sheet span the whole display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // lp is the window's own attributes object and show is called afterwards, so these values
        // apply when the window appears. BOTTOM pins the sheet to the lower edge, and an x of 0
        // removes any horizontal offset.
        lp.x = 0;         lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);         dialog.setContentView(view);
        // The dialog is already showing when it is returned, so callers do not need to call show.
        dialog.show();
        return dialog;
    }

    private static class ShareGridAdapter extends BaseAdapter {
        private Context context;
        private String[] labels;
        private int[] icons;

        public ShareGridAdapter(Context context, String[] labels, int[] icons) {
            this.context = context;
            this.labels = labels;
            this.icons = icons;
        }

        @Override
        public int getCount() {
            return labels.length;
        }

        @Override
        public Object getItem(int position) {
            return labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // A new cell inflates the layout and stores its two views in a holder set as the tag;
            // a recycled cell gets the holder back from that tag.
            if (convertView == null) {
                holder = new GridItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_home_integral, null);
                holder.title = (TextView) convertView.findViewById(R.id.item_tv_title);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            holder.title.setText(labels[position]);
            // The text colour is set on every bind, so recycled cells always draw in the same
            // grey.
            holder.title.setTextColor(context.getResources().getColor(R.color.text_gray_color));
            holder.icon.setImageResource(icons[position]);
            return convertView;
        }


        private class GridItemHolder {
            TextView title;
            ImageView icon;
        }
    }
}

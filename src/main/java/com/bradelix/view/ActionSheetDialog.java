/*
 * Builds and shows a bottom-anchored, screen-wide sheet that lists the given strings above a
 * cancel button, and returns the dialog already showing. A tap on a row or on cancel first
 * dismisses the sheet and then reports the row index or the cancel to the optional listener.
 * Touching outside only dismisses the sheet, because no cancel callback is registered.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;

public class ActionSheetDialog {

	/**
	 * items must be non-null because the adapter reads its length; an empty array gives an empty
	 * list.
	 */
	public static Dialog show(final Context context, String[] items, final OnActionSheetListener listener) {
		final Dialog dialog = new Dialog(context, R.style.ActionSheet);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_actionsheet_view,
				null);
		ListView sheetList = (ListView) layout.findViewById(R.id.sheetList);
		final ActionSheetAdapter sheetAdapter = new ActionSheetAdapter(context, items);
		sheetList.setAdapter(sheetAdapter);
		sheetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The sheet is dismissed before the listener runs, so a handler finds it already
				// closing. position is the row index, which is also the index into items.
				dialog.dismiss();
				if (listener != null) {
					listener.onItemSelected(position);
				}
			}
		});
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
		});
		// A minimum width equal to the screen width in pixels, together with the bottom gravity
		// set below, makes the sheet span the full bottom edge.
		layout.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = 0;// 新位置X坐标
		lp.gravity = Gravity.BOTTOM;
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(layout);
		dialog.show();
		return dialog;
	}

	private static class ActionSheetAdapter extends BaseAdapter {
		private Context context;
		private String[] items;

		public ActionSheetAdapter(Context context, String[] items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {

			return this.items.length;
		}

		@Override
		public Object getItem(int index) {

			return this.items[index];
		}

		@Override
		public long getItemId(int index) {

			// Row ids are simply positions, so id and position always agree.
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.custom_listview_actionsheet_item_view, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				// Reuses the holder stored in a recycled view's tag, so findViewById runs only for
				// newly inflated rows.
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(items[position]);
			return convertView;
		}

		private class ViewHolder {

			TextView titleView;
		}

	}

	public interface OnActionSheetListener {

		public void onItemSelected(int index);

		public void onCancel();

	}
}

/*
 * Shows a titled dialog that lists the given strings, one row per entry, and returns it already
 * showing. Its button closes it, while touching outside does not.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.GenericViewHolder;
import com.bradelix.adapter.ListLayoutAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * @Descripion: 贷款材料弹框
 */

public class LoanDataDialog {

	public static Dialog show(final Context context, String title, String[] items) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_loan_data, null, true);
		final TextView loanTitleView = (TextView) view.findViewById(R.id.tv_loan_title);
		final ListView listView = (ListView) view.findViewById(R.id.lv_loan_data);
		final Button knowButton = (Button) view.findViewById(R.id.btn_i_know);
		// Arrays.asList wraps the array without copying it, so items must be non-null and the
		// adapter reads that same fixed-size list.
		LoanDataAdapter dataAdapter = new LoanDataAdapter(context, Arrays.asList(items), R.layout.item_loan_data);
		listView.setAdapter(dataAdapter);
		loanTitleView.setText(title);
		knowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checking isShowing keeps a repeated tap from dismissing a dialog that is already
				// closed.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// The window attributes are read and written back unchanged, so the dialog keeps the
		// position its style gives it.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		dialog.setCanceledOnTouchOutside(false);
		window.setAttributes(lp);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

	/**
	 * Keeps its own reference to the list handed to the base adapter and fills each row's text
	 * view from it by position.
	 */
	public static class LoanDataAdapter extends ListLayoutAdapter<String> {

		private Context context;

		private List<String> items;

		public LoanDataAdapter(Context context, List<String> items, int layoutId) {
			super(context, items, layoutId);
			this.context = context;
			this.items = items;

		}

		@Override
		protected void convert(GenericViewHolder holder, int position) {

			((TextView) holder.findView(R.id.tv_text)).setText(items.get(position));
		}

	}

}

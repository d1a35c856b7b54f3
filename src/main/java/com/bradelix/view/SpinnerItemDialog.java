/*
 * Dialog showing a titled list of AdapterModel items in the dialog style. Item taps go straight to
 * the caller's listener, and tapping outside the dialog cancels it.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.adapter.SpinnerItemAdapter;
import com.bradelix.model.AdapterModel;

import java.util.List;

/**
 * 选择分院店
 * 
 *
 */
public class SpinnerItemDialog extends Dialog {
	private Context context;
	public SpinnerItemDialog(Context context, String title, List<AdapterModel> listData, AdapterView.OnItemClickListener listener) {
		super(context, R.style.dialog);
		this.context = context;
		LinearLayout  view =(LinearLayout ) LayoutInflater.from(context).inflate(R.layout.layout_spinner_dialog_view, null);
		((TextView)view.findViewById(R.id.tv_dialog_title)).setText(title);
		ListView lvStore = ((ListView)view.findViewById(R.id.lv_spinner_listview));
		lvStore.setAdapter(new SpinnerItemAdapter(context, listData, R.layout.item_select_school_store_view));
		lvStore.setOnItemClickListener(listener);
		// The window attributes are edited in place before the content is set, centering the
		// dialog with no horizontal offset.
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.gravity= Gravity.CENTER;
		setCanceledOnTouchOutside(true);
		setContentView(view);
		
	}

	/**
	 * Adds nothing to Dialog.show; closing the dialog after a pick is left to the listener.
	 */
	@Override
	public void show() {
		super.show();
	}
}

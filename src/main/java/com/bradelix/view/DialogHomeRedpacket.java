/*
 * A centered dialog that lists card models in a ListView through HomeCardTicketAdapter and closes
 * when its confirm button is pressed. All setup happens in the constructor. The layout is
 * inflated, the adapter attached, the window centered, outside touches ignored and the content
 * set, so the dialog is complete before show() is called.
 */
package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bradelix.R;
import com.bradelix.adapter.HomeCardTicketAdapter;
import com.bradelix.model.CardModel;

import java.util.List;

public class DialogHomeRedpacket extends Dialog {

	/**
	 * Uses the fixed HomeRedpacketStyle theme; the other constructor lets the caller choose one.
	 */
	public DialogHomeRedpacket(Context context, List<CardModel> listDatas) {
		super(context, R.style.HomeRedpacketStyle);
		initDialog(context, listDatas);
	}

	public DialogHomeRedpacket(Context context, int theme, List<CardModel> listDatas) {
		super(context, theme);
		initDialog(context, listDatas);
	}
	
	private void initDialog(Context context, List<CardModel> listDatas) {
		FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context)
				.inflate(R.layout.dialog_home_redpacket, null);
		ListView listView = (ListView) frameLayout.findViewById(R.id.lv_redpacket);
		listView.setAdapter(new HomeCardTicketAdapter(context, listDatas, R.layout.item_card_ticket_home));
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		//显示的坐标
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		
		setCanceledOnTouchOutside(false);
		// Must come before the findViewById below, because the dialog can only find the button
		// once this view is its content.
		setContentView(frameLayout);
		
		findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();	
				}
			}
		});
	}

}

package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 到店自提时显示的门店信息对话框：门店名称、地址、电话
 */
public class StoregDialogView extends Dialog implements View.OnClickListener {

	public StoregDialogView(Context context, int themeResId, String name, String addr, String phone) {
		super(context, themeResId);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.background_white_color));
		layout.setPadding(padding, padding, padding, padding);
		TextView tvName = new TextView(context);
		tvName.setText(name);
		tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvName.setTextColor(context.getResources().getColor(R.color.text_black_color));
		layout.addView(tvName);
		TextView tvAddr = new TextView(context);
		tvAddr.setText(addr);
		tvAddr.setTextColor(context.getResources().getColor(R.color.text_gray_dark_color));
		layout.addView(tvAddr);
		TextView tvPhone = new TextView(context);
		tvPhone.setText(context.getString(R.string.text_order_detail_receipt_phone, phone));
		tvPhone.setTextColor(context.getResources().getColor(R.color.text_gray_dark_color));
		layout.addView(tvPhone);
		Button btnSure = new Button(context);
		btnSure.setText(R.string.btn_sure);
		btnSure.setOnClickListener(this);
		layout.addView(btnSure);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}

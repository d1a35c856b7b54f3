package com.bradelix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 优惠券详情对话框：名称、有效期、券码和两行说明
 */
public class CardDialogView extends Dialog implements View.OnClickListener {

	public CardDialogView(Context context, String name, String date, String uuid, String desc1, String desc2) {
		super(context, R.style.widget_dialog_style);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.background_white_color));
		layout.setPadding(padding, padding, padding, padding);
		addText(layout, name, 18, R.color.text_red_color);
		addText(layout, date, 14, R.color.text_gray_dark_color);
		addText(layout, uuid, 14, R.color.text_black_color);
		addText(layout, desc1, 14, R.color.text_gray_color);
		addText(layout, desc2, 14, R.color.text_gray_color);
		Button btnSure = new Button(context);
		btnSure.setText(R.string.btn_sure);
		btnSure.setOnClickListener(this);
		layout.addView(btnSure);
		setContentView(layout);
	}

	private void addText(LinearLayout layout, String text, int sizeSp, int colorRes) {
		// 空的说明不占位
		if (TextUtils.isEmpty(text)) {
			return;
		}
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
		textView.setTextColor(getContext().getResources().getColor(colorRes));
		textView.setGravity(Gravity.CENTER);
		layout.addView(textView);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}

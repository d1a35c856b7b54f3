package com.bradelix.credit.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 信用注册成功对话框：显示用户称呼和"注册成功"，按钮去登录
 */
public class XyCustomRegSuccessDiglog extends Dialog {
	private Button btnLogin;

	public XyCustomRegSuccessDiglog(Context context, int themeResId, String phone) {
		super(context, themeResId);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(context.getResources().getColor(R.color.background_white_color));
		layout.setPadding(padding, padding, padding, padding);
		TextView tvPhone = new TextView(context);
		tvPhone.setText(phone);
		tvPhone.setTextColor(context.getResources().getColor(R.color.text_black_color));
		layout.addView(tvPhone);
		TextView tvSuccess = new TextView(context);
		tvSuccess.setText(R.string.toast_reg_success);
		tvSuccess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvSuccess.setTextColor(context.getResources().getColor(R.color.text_red_color));
		layout.addView(tvSuccess);
		btnLogin = new Button(context);
		btnLogin.setText(R.string.title_bar_text_login);
		layout.addView(btnLogin);
		setCancelable(false);
		setContentView(layout);
	}

	/**
	 * 设置登录按钮的点击事件，点击后关闭对话框
	 */
	public void onClickListener(final View.OnClickListener listener) {
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onClick(v);
			}
		});
	}
}

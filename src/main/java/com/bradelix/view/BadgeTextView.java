package com.bradelix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 数字角标：叠加在目标控件的右上角（目标外包一层FrameLayout），数量为0时隐藏
 */
public class BadgeTextView extends TextView {

	public BadgeTextView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		setGravity(Gravity.CENTER);
		setPadding(dp(5), 0, dp(5), 0);
		GradientDrawable background = new GradientDrawable();
		background.setColor(context.getResources().getColor(R.color.text_red_color));
		background.setCornerRadius(dp(9));
		setBackgroundDrawable(background);
		setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		setVisibility(View.GONE);
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}

	/**
	 * 角标距目标右上角的边距，单位dp
	 */
	public void setBadgeMargin(int leftDp, int topDp, int rightDp, int bottomDp) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.setMargins(dp(leftDp), dp(topDp), dp(rightDp), dp(bottomDp));
		setLayoutParams(params);
	}

	/**
	 * 挂到第 tabIndex 个tab上
	 */
	public void setTargetView(TabWidget tabWidget, int tabIndex) {
		setTargetView(tabWidget.getChildTabViewAt(tabIndex));
	}

	/**
	 * 挂到target上；传null则取下角标。target需已在界面中（有父控件）
	 */
	public void setTargetView(View target) {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null || target.getParent() == null) {
			return;
		}
		if (target.getParent() instanceof FrameLayout) {
			((FrameLayout) target.getParent()).addView(this);
			return;
		}
		// 用一个FrameLayout在原位置替换target，再把target和角标放进去
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		parent.addView(container, index, targetParams);
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this);
	}

	private int dp(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}

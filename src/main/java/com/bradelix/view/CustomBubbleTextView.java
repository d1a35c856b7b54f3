/*
 * A TextView with an icon above its text and a numeric badge, shown through a BadgeTextView it
 * creates itself.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.baselibrary.utils.ScreenUtils;

/**
 * 带数字提醒的textview
 */
public class CustomBubbleTextView extends TextView {
	
	private BadgeTextView badgeTextView;
	private Context context;

	public CustomBubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		badgeTextView = new BadgeTextView(this.context);
		setPadding(0, (int)ScreenUtils.dpToPxInt(context, 6.0F), 0, 0);
	}
	
	/**
	 * Takes a string resource id and a drawable resource id; the icon is drawn above the text at
	 * its intrinsic size.
	 */
	public void initData(int nameText, int icon) {
		setText(nameText);
		Drawable topDrawable = context.getResources().getDrawable(icon);
		topDrawable.setBounds(0, 0, 
				topDrawable.getIntrinsicWidth(),
				topDrawable.getIntrinsicHeight());
		setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
	}

	public void setBubbleText(int num) {
		// Zero hides the badge. Any other number sets the count and attaches the badge to this
		// view with a right margin of 20.
		if (num == 0) {
			badgeTextView.setVisibility(View.GONE);
		} else {
			badgeTextView.setBadgeCount(num);
			badgeTextView.setBadgeMargin(0, 0, 20, 0);
			badgeTextView.setTargetView(num == 0 ? null : CustomBubbleTextView.this);
		}
	}
}

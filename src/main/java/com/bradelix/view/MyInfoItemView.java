/*
 * Row view that inflates a title and subtitle layout into itself and sets either line from a
 * string resource or, for the subtitle, from literal text.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

public class MyInfoItemView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;

	public MyInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_my_info_view, this, true);
		titleView = (TextView) findViewById(R.id.tv_title);
		subtitleView = (TextView) findViewById(R.id.tv_subtitle);
	}

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setSubtitleText(int resId) {
        subtitleView.setText(resId);
    }
    
    /**
     * Use this overload for runtime text; the int overload treats its argument as a resource id.
     */
    public void setSubtitleText(String text) {
    	subtitleView.setText(text);
    }


}

/*
 * Payment option row that inflates a logo, title and description layout into itself, fills them
 * through setItemInfo and switches its clickable look through setEnabledClick.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;

public class OrderPayOtherView extends RelativeLayout {
    private ImageView logoView;
	private TextView titleView;
	private TextView descView;
	private RelativeLayout bgLayout;

	public OrderPayOtherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_order_pay_other_view, this, true);
		bgLayout = (RelativeLayout) findViewById(R.id.rl_pay_item_bg);
		logoView = (ImageView) findViewById(R.id.iv_logo);
		titleView = (TextView) findViewById(R.id.tv_title);
		descView = (TextView) findViewById(R.id.tv_desc);
	}

    public void setItemInfo(int logo, String title, String desc) {
        logoView.setImageResource(logo);
        titleView.setText(title);
        descView.setText(desc);
    }
    
    /**
     * Only this view, the logo and the title take the enabled flag; the description keeps its own
     * state. Disabling leaves the background as it was, so a row that was once enabled keeps the
     * selector background.
     */
    public void setEnabledClick(boolean isEnable) {
        setEnabled(isEnable);
        logoView.setEnabled(isEnable);
        titleView.setEnabled(isEnable);
        if (isEnable) {
            bgLayout.setBackgroundResource(R.drawable.listview_item_selector);
        }
    }
}

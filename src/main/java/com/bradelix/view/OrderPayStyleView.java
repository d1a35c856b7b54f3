/*
 * Payment method row with a logo, title, HTML-formatted description, a right-side label and an
 * action button. setPayInfo builds the description from a string resource and an amount. The other
 * setters change the button's text, listener, visibility or enabled state, or the row's clickable
 * look, independently of one another.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.utils.BigDecimalUtils;

public class OrderPayStyleView extends RelativeLayout {
    private ImageView logoView;
	private TextView titleView;
	private TextView descView;
	private RelativeLayout bgLayout;
    private Button rechargeButton;
    private TextView rightView;

	public OrderPayStyleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_order_pay_style_view, this, true);
		bgLayout = (RelativeLayout) findViewById(R.id.rl_pay_item_bg);
		logoView = (ImageView) findViewById(R.id.iv_logo);
		titleView = (TextView) findViewById(R.id.tv_title);
		rightView = (TextView) findViewById(R.id.tv_right);
		descView = (TextView) findViewById(R.id.tv_desc);
        rechargeButton = (Button) findViewById(R.id.btn_now_recharge);
	}

    public void setPayInfo(int logo, String title, int descRes, double moeny) {
        logoView.setImageResource(logo);
        titleView.setText(title);
        // descRes must be a format string with a placeholder for the amount, which BigDecimalUtils
        // formats first; the filled string is then parsed as HTML so markup in the resource styles
        // the text.
        String richText = getResources().getString(descRes, BigDecimalUtils.formatMoney(moeny));
        descView.setText(Html.fromHtml(richText));
    }

    public void setBtnText(int resId){
        rechargeButton.setText(resId);
    }

    public void setPayDescText(String text){
        descView.setText(Html.fromHtml(text));
    }

    public void setBtnClickListener(View.OnClickListener l) {
        rechargeButton.setOnClickListener(l);
    }

    /**
     * Enabling gives the row the list-item selector background and an enabled button; disabling
     * grays the background and disables the button, so the two looks stay in step.
     */
    public void setEnabledClick(boolean isEnable) {
        setEnabled(isEnable);
        rechargeButton.setEnabled(isEnable);
        if (isEnable) {
            bgLayout.setBackgroundResource(R.drawable.listview_item_selector);
        } else {
            bgLayout.setBackgroundColor(getResources().getColor(R.color.background_gray_dark_color));
        }
    }
    
    public void setBtText(int resId) {
        rechargeButton.setText(resId);
    }
    
    public void setBtText(String text) {
        rechargeButton.setText(text);
    }
    
    /**
     * INVISIBLE rather than GONE keeps the button's space, so the rest of the row does not shift
     * when it is hidden.
     */
    public void setBtVisible(boolean isVisibility) {
        if(isVisibility) {
            rechargeButton.setVisibility(VISIBLE);
        } else {
            rechargeButton.setVisibility(INVISIBLE);
        }
    }
    
    public void setBtEnable(boolean isEnable) {
        if(isEnable) {
            rechargeButton.setEnabled(true);
        } else {
            rechargeButton.setEnabled(false);
        }
    }
    
    /**
     * Toggles only the right-side label; the row itself stays visible either way.
     */
    public void setVisible(boolean isVisibility) {
        if(isVisibility) {
            rightView.setVisibility(VISIBLE);
        } else {
            rightView.setVisibility(INVISIBLE);
        }
    }
}

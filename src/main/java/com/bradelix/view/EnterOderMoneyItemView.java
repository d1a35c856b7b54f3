/*
 * A row view that inflates a title and an amount text into itself. Callers set the title from a
 * string resource and the amount as an HTML string, and can optionally recolor the amount.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

public class EnterOderMoneyItemView extends LinearLayout {
	private TextView payItemMoney;
	private TextView payItemTitle;
	
	public EnterOderMoneyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_pay_money, this, true);
		payItemTitle = (TextView) findViewById(R.id.pay_item_title);
		payItemMoney = (TextView) findViewById(R.id.pay_item_money);
	}
	
	public void initData(int strResid) {
		payItemTitle.setText(strResid);
	}
	
	public void setSubtitleText(String money) {
		// The amount is parsed as HTML, so tags in the string are rendered as styling and plain
		// text passes through unchanged.
		payItemMoney.setText(Html.fromHtml(money));
	}
	
	public void setSubtitleTextColor(int color) {
		payItemMoney.setTextColor(color);
	}
}

/*
 * Payment-method row inflated from item_pay_bar_view. The setters write title, subtitle and icon
 * into the inflated children, and setBackgroundEnable switches the row between a clickable
 * selector look and a grayed, disabled look. The initData overloads differ only in how many
 * children they touch; the one-argument forms leave subtitle and icon as they were.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

/**
 * 付款方式的item
 */
public class PayBarItemView extends LinearLayout {
	private LinearLayout llayPayStyle;
	private TextView payTitle;
	private TextView payContent;
	private ImageView ivPayIcon;

	/**
	 * Kept to resolve the gray background color in setBackgroundEnable.
	 */
	private Context context;

	public PayBarItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(
				R.layout.item_pay_bar_view, this, true);

		this.context = context;
	
		llayPayStyle = (LinearLayout) findViewById(R.id.llay_pay_style);
		payTitle = (TextView) findViewById(R.id.tv_pay_title);
		payContent = (TextView) findViewById(R.id.tv_pay_content);
		ivPayIcon = (ImageView) findViewById(R.id.iv_pay_icon);

	}

	/** 初始化数据 */
	public void initData(int titleResid, int SubtitleResid, int imgResid) {
		this.payTitle.setText(titleResid);
		this.payContent.setText(SubtitleResid);
		this.ivPayIcon.setImageResource(imgResid);

	}

	public void initData(int titleResid) {
		this.payTitle.setText(titleResid);
	}

	public void initData(String title) {
		this.payTitle.setText(title);
	}

	public void setSubtitleText(int titleResid) {
		payContent.setText(titleResid);
	}

	public void setSubtitleText(String title) {
		payContent.setText(title);
	}

	/** 设置title字体颜色 */
	public void setSubtitleTextColor(int color) {
		// Changes the title's color, not the subtitle's.
		payTitle.setTextColor(color);
	}

	/**
	 * 设置字体大小
	 * 
	 * @param size
	 */
	public void setTextSize(int size) {
		// The size is in scaled pixels, the default unit of TextView.setTextSize.
		payTitle.setTextSize(size);
	}

	/** 设置图片 */
	public void setImage(int resId) {
		ivPayIcon.setImageResource(resId);
	}

	/** 设置控件背景 */
	public void setBackgroundEnable(boolean enable) {
		// Only this row's own enabled state changes; the background is set on the inner
		// llay_pay_style layout.
		if (enable) {
			llayPayStyle.setBackgroundResource(R.drawable.listview_item_selector);
			setEnabled(true);
		} else {
			llayPayStyle.setBackgroundColor(
					context.getResources().getColor(R.color.background_gray_dark_color));
			setEnabled(false);
		}
	}

}

/*
 * Compound view that inflates a label layout into itself and keeps references to its job and yg
 * title and value text views and to its frame.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradelix.R;

public class LanhuoLableJobView extends LinearLayout {
	private RelativeLayout llOrFrame;
	private TextView tvJobTitle;
	private TextView tvJobValue; 
	private TextView tvYgTitle;
	private TextView tvYgValue;

	public LanhuoLableJobView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.include_lanhuo_lable_view, this, true);
		tvJobTitle = (TextView) findViewById(R.id.tv_job_title);
		tvJobValue = (TextView) findViewById(R.id.tv_job_value);
		tvYgTitle = (TextView) findViewById(R.id.tv_yg_title);
		tvYgValue = (TextView) findViewById(R.id.tv_yg_value);
		// The layout must declare ll_or_frame as a RelativeLayout, or this cast throws
		// ClassCastException while the view is built.
		llOrFrame = (RelativeLayout) findViewById(R.id.ll_or_frame);		
	}


}

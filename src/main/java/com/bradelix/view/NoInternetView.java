/*
 * Shows the no-network layout by inflating it straight into this LinearLayout. Only the XML
 * constructor exists, so the view is declared in layouts.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bradelix.R;

/**
 * 无网络
 */
public class NoInternetView extends LinearLayout {

    public NoInternetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_no_network_empty_view, this, true);


    }

}

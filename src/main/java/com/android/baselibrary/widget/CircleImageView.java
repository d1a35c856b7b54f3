package com.android.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image view: the served de.hdodenhof CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

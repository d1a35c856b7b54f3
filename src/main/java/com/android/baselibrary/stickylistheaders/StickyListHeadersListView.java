package com.android.baselibrary.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list whose section headers stick to the top: the served se.emilsjolander one.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

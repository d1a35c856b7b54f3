package com.android.baselibrary.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of a ViewPager: the served ogaclejapan SmartTabLayout.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * SeekBar that can be stepped by one unit from code; all constructors chain to the three-argument
 * one, passing null attributes and default style 0 when these are not given.
 */
package com.bradelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar {

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 减少一个progress
     */
    public void decrementProgress() {
        // Each step reads the current progress, moves it by one and hands it to setProgress, then
        // invalidates to redraw.
        int pro = getProgress();
        if (pro < 0) pro = 0;
        pro -= 1;
        setProgress(pro);
        invalidate();
    }

    /**
     * 增加一个progress
     */
    public void incrementProgress() {
        int pro = getProgress();
        if (pro > getMax()) pro = getMax();
        pro += 1;
        setProgress(pro);
        invalidate();
    }
    
    

}

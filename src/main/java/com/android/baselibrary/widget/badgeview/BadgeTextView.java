package com.android.baselibrary.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a count badge at its top-right corner, drawn while shown.
 */
public class BadgeTextView extends TextView {

    private final BadgePainter badgePainter;
    private int badgeCount;
    private boolean badgeShown;

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePainter = new BadgePainter(this);
    }

    public BadgeTextView setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
        return this;
    }

    public void setBadgeShown(boolean shown) {
        badgeShown = shown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeShown) {
            badgePainter.draw(canvas, this, badgeCount);
        }
    }
}

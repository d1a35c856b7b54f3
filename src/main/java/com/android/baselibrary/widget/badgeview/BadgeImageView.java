package com.android.baselibrary.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a count badge at its top-right corner, drawn while visible.
 */
public class BadgeImageView extends ImageView {

    private final BadgePainter badgePainter;
    private int badgeCount;
    private boolean badgeVisible;

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePainter = new BadgePainter(this);
    }

    public BadgeImageView setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
        return this;
    }

    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeVisible) {
            badgePainter.draw(canvas, this, badgeCount);
        }
    }
}

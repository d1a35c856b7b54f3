package com.android.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two panels stacked vertically, each as tall as the layout. Pulling up at the end of the front
 * panel slides the behind panel (the details) in; pulling down at the top of the details slides
 * back. A pull past a fifth of the height switches, a shorter one springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    private static final float SWITCH_FRACTION = 0.2f;
    private static final int ANIMATION_DURATION = 300;

    private final int touchSlop;
    private View frontView;
    private View behindView;
    private boolean open;
    // How far the panels are moved up, from 0 (front showing) to the height (details showing)
    private float offset;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frontView = getChildAt(0);
        behindView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        frontView.measure(childWidth, childHeight);
        behindView.measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        frontView.layout(0, 0, width, height);
        behindView.layout(0, height, width, height * 2);
        if (changed) {
            setOffset(open ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (!open && dy < 0 && !canScroll(frontView, 1, (int) ev.getX(), (int) ev.getY())) {
                        dragging = true;
                    } else if (open && dy > 0 && !canScroll(behindView, -1, (int) ev.getX(), (int) ev.getY())) {
                        dragging = true;
                    }
                    if (dragging) {
                        downY = ev.getY();
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || onInterceptTouchEvent(ev)) {
                    setOffset(downOffset + downY - ev.getY());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float pulled = Math.abs(offset - downOffset);
                    if (pulled > getHeight() * SWITCH_FRACTION) {
                        open = !open;
                    }
                    animateTo(open ? getHeight() : 0);
                }
                return true;
        }
        return false;
    }

    private void setOffset(float offset) {
        this.offset = Math.max(0, Math.min(offset, getHeight()));
        frontView.setTranslationY(-this.offset);
        behindView.setTranslationY(-this.offset);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Whether the view or one of its descendants under the point (in its parent's coordinates)
     * can scroll in the direction (-1 up, 1 down).
     */
    private boolean canScroll(View view, int direction, int x, int y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int localX = x - view.getLeft() - Math.round(view.getTranslationX()) + view.getScrollX();
            int localY = y - view.getTop() - Math.round(view.getTranslationY()) + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && localX >= child.getLeft() + child.getTranslationX() && localX < child.getRight() + child.getTranslationX()
                        && localY >= child.getTop() + child.getTranslationY() && localY < child.getBottom() + child.getTranslationY()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }
}

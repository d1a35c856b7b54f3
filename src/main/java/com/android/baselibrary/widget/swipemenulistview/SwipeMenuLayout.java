package com.android.baselibrary.widget.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a {@link SwipeMenuListView}: the adapter's view in front and the menu buttons to its
 * right, moved into sight as the content is swiped left.
 */
class SwipeMenuLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 250;

    private final View contentView;
    private final SwipeMenuListView listView;
    private final LinearLayout menuView;
    private int menuWidth;
    private int position;
    private boolean open;
    // How far the content is moved to the left, from 0 to menuWidth
    private int offset;
    private float downX;
    private int downOffset;
    private ValueAnimator animator;

    SwipeMenuLayout(View contentView, final SwipeMenu menu, final SwipeMenuListView listView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.listView = listView;
        Context context = getContext();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(item.getBackground());
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuItemClick(SwipeMenuLayout.this, menu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        addView(contentView);
        addView(menuView);
    }

    View getContentView() {
        return contentView;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    boolean isOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        menuView.layout(width, 0, width + menuWidth, getMeasuredHeight());
    }

    void onSwipeStart(float x) {
        stopAnimation();
        downX = x;
        downOffset = offset;
    }

    void onSwipeMove(float x) {
        setOffset(Math.round(downOffset + downX - x));
    }

    /**
     * Opens the menu when more than half of it shows, otherwise closes it.
     */
    void onSwipeEnd() {
        if (offset > menuWidth / 2) {
            open = true;
            animateTo(menuWidth, null);
        } else {
            smoothCloseMenu();
        }
    }

    void smoothCloseMenu() {
        open = false;
        animateTo(0, listView.getCloseInterpolator());
    }

    void closeMenu() {
        stopAnimation();
        open = false;
        setOffset(0);
    }

    private void setOffset(int offset) {
        this.offset = Math.max(0, Math.min(offset, menuWidth));
        contentView.setTranslationX(-this.offset);
        menuView.setTranslationX(-this.offset);
    }

    private void animateTo(int target, Interpolator interpolator) {
        stopAnimation();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}

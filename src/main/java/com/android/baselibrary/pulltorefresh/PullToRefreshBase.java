package com.android.baselibrary.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A vertical layout around a scrollable view T with a loading row above it and one below it.
 * At the top of T a pull down (Mode PULL_FROM_START or BOTH), at its end a pull up
 * (PULL_FROM_END or BOTH) far enough and released keeps the row showing and calls the
 * OnRefreshListener; onRefreshComplete hides the row again. Children from the layout go into T.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int loadingLayoutHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    // The direction of the pull or refresh in progress
    private Mode currentMode;
    private boolean isBeingDragged;
    private boolean releaseToRefresh;
    private boolean refreshing;
    private float initialY;
    private float lastX;
    private float lastY;
    private OnRefreshListener<T> onRefreshListener;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingLayoutHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutHeight));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingLayoutHeight));
        // The loading rows sit outside the visible area until the layout is scrolled.
        setPadding(0, -loadingLayoutHeight, 0, -loadingLayoutHeight);
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    /**
     * Children inflated from the layout are added to the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Labels of the start (pull down) and/or end (pull up) loading rows.
     */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) headerLayout.setPullLabel(pullLabel);
                if (includeEnd) footerLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) headerLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) footerLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) headerLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) footerLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    /**
     * Ends the refresh: the loading row scrolls out of sight.
     */
    public final void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            headerLayout.reset();
            footerLayout.reset();
            smoothScrollTo(0);
        }
    }

    /**
     * A parent (such as a SwipeRefreshLayout) asks the refreshable view whether it can scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return refreshableView.canScrollVertically(direction);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch, e.g. over an empty list
                onDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkStartDrag(event);
                }
                if (isBeingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (releaseToRefresh && onRefreshListener != null) {
                        startRefreshing();
                    } else {
                        resetLoadingLayouts();
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void onDown(MotionEvent event) {
        lastX = event.getX();
        lastY = initialY = event.getY();
        isBeingDragged = false;
    }

    private void checkStartDrag(MotionEvent event) {
        float dx = event.getX() - lastX;
        float dy = event.getY() - lastY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && mode.permitsPullFromStart() && !refreshableView.canScrollVertically(-1)) {
                currentMode = Mode.PULL_FROM_START;
            } else if (dy < 0 && mode.permitsPullFromEnd() && !refreshableView.canScrollVertically(1)) {
                currentMode = Mode.PULL_FROM_END;
            } else {
                return;
            }
            lastY = event.getY();
            isBeingDragged = true;
        }
    }

    private void pullEvent() {
        int scroll;
        LoadingLayout layout;
        if (currentMode == Mode.PULL_FROM_START) {
            scroll = Math.round(Math.max(Math.min(initialY - lastY, 0) / FRICTION, -getHeight()));
            layout = headerLayout;
        } else {
            scroll = Math.round(Math.min(Math.max(initialY - lastY, 0) / FRICTION, getHeight()));
            layout = footerLayout;
        }
        stopScrollAnimation();
        scrollTo(0, scroll);
        boolean release = Math.abs(scroll) >= loadingLayoutHeight;
        if (release != releaseToRefresh) {
            releaseToRefresh = release;
            if (release) {
                layout.releaseToRefresh();
            } else {
                layout.reset();
            }
        }
    }

    private void startRefreshing() {
        refreshing = true;
        releaseToRefresh = false;
        if (currentMode == Mode.PULL_FROM_START) {
            headerLayout.refreshing();
            smoothScrollTo(-loadingLayoutHeight);
        } else {
            footerLayout.refreshing();
            smoothScrollTo(loadingLayoutHeight);
        }
        onRefreshListener.onRefresh(this);
    }

    private void resetLoadingLayouts() {
        releaseToRefresh = false;
        headerLayout.reset();
        footerLayout.reset();
    }

    private void smoothScrollTo(int y) {
        stopScrollAnimation();
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }
}

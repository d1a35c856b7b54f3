// Stand-in for crlayout (com.mylhyl.crlayout), which no registry serves: a support
// SwipeRefreshLayout around a list that also asks for more rows when the list's end is reached.
package com.mylhyl.crlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh goes to the SwipeRefreshLayout's listener. When the list shows its last row,
 * loading is enabled, not completed and no load or refresh is running, onListLoad() is called
 * once; setLoading(false) allows the next one. An empty view set here shows while the list is empty.
 */
public abstract class SwipeRefreshAdapterView<T extends View> extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final T scrollView;
    private View emptyView;
    private OnListLoadListener onListLoadListener;
    private boolean enabledLoad = true;
    private boolean loading;
    private boolean loadCompleted;

    public SwipeRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        scrollView = createScrollView(context);
        swipeRefreshLayout.addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createScrollView(Context context);

    protected abstract boolean isListEmpty();

    public T getScrollView() {
        return scrollView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Turns pull-to-refresh on or off.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setEnabledLoad(boolean enabledLoad) {
        this.enabledLoad = enabledLoad;
    }

    /**
     * True once every page is shown: no more onListLoad() until it is set false again.
     */
    public void setLoadCompleted(boolean loadCompleted) {
        this.loadCompleted = loadCompleted;
    }

    public void setOnListLoadListener(OnListLoadListener onListLoadListener) {
        this.onListLoadListener = onListLoadListener;
    }

    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        addView(emptyView);
        updateEmptyView();
    }

    protected void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(isListEmpty() ? VISIBLE : GONE);
        }
    }

    /**
     * Called by the subclass when the list's last row is shown.
     */
    protected void onListEnd() {
        if (enabledLoad && !loading && !loadCompleted && onListLoadListener != null
                && !isListEmpty() && !swipeRefreshLayout.isRefreshing()) {
            loading = true;
            onListLoadListener.onListLoad();
        }
    }

    public interface OnListLoadListener {
        void onListLoad();
    }
}

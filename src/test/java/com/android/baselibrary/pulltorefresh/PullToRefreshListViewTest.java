package com.android.baselibrary.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bradelix.http.RequestParams;
import com.bradelix.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull up to load more on a pull-to-refresh list, switched and ended through AppUtils as the list screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PullToRefreshListView pullRefreshListView;
    private final List<PullToRefreshBase<ListView>> refreshes = new ArrayList<>();

    @Before
    public void setUp() {
        pullRefreshListView = new PullToRefreshListView(context, Robolectric.buildAttributeSet().build());
        pullRefreshListView.getRefreshableView().setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes.add(refreshView);
            }
        });
        pullRefreshListView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pullRefreshListView.layout(0, 0, 480, 800);
    }

    @Test
    public void pullUpLoadsMoreUntilALastShortPageDisablesIt() {
        // A full page leaves pull-from-end on
        AppUtils.setPullToRefreshListViewMode(context, pullRefreshListView, RequestParams.pageSize);

        pullUp(300);
        assertEquals(1, refreshes.size());
        assertSame(pullRefreshListView, refreshes.get(0));
        assertTrue(pullRefreshListView.getScrollY() > 0);

        // The next page is short: the refresh ends and load-more is turned off
        AppUtils.setPullToRefreshListViewMode(context, pullRefreshListView, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, pullRefreshListView.getScrollY());

        pullUp(300);
        assertEquals(1, refreshes.size());
    }

    @Test
    public void aShortPullSpringsBackWithoutLoading() {
        AppUtils.setPullToRefreshListViewMode(context, pullRefreshListView, RequestParams.pageSize);

        pullUp(60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0, refreshes.size());
        assertEquals(0, pullRefreshListView.getScrollY());
    }

    private void pullUp(int distance) {
        long time = SystemClock.uptimeMillis();
        float x = 100;
        float y = 700;
        touch(time, MotionEvent.ACTION_DOWN, x, y);
        touch(time, MotionEvent.ACTION_MOVE, x, y - 20);
        touch(time, MotionEvent.ACTION_MOVE, x, y - distance);
        touch(time, MotionEvent.ACTION_UP, x, y - distance);
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        pullRefreshListView.dispatchTouchEvent(event);
        event.recycle();
    }
}

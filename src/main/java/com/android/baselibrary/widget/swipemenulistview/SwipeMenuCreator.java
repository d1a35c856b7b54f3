package com.android.baselibrary.widget.swipemenulistview;

/**
 * Fills the swipe menu of a row of a {@link SwipeMenuListView}.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

// Stand-in for crlayout (com.mylhyl.crlayout), which no registry serves: the refresh layout
// around a ListView.
package com.mylhyl.crlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list's end is reached when its last row is on screen.
 */
public class SwipeRefreshListView extends SwipeRefreshAdapterView<ListView> {

    public SwipeRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getScrollView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onListEnd();
                }
            }
        });
    }

    @Override
    protected ListView createScrollView(Context context) {
        return new ListView(context);
    }

    @Override
    protected boolean isListEmpty() {
        ListAdapter adapter = getScrollView().getAdapter();
        return adapter == null || adapter.isEmpty();
    }

    public void setAdapter(ListAdapter adapter) {
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        getScrollView().setAdapter(adapter);
        updateEmptyView();
    }
}

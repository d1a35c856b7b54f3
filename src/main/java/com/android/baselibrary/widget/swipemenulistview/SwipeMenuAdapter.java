package com.android.baselibrary.widget.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the adapter of a {@link SwipeMenuListView} so that each row comes inside a
 * {@link SwipeMenuLayout} with the menu the list's SwipeMenuCreator builds.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            View recycledContent = adapter.getView(position, layout.getContentView(), parent);
            if (recycledContent != layout.getContentView()) {
                layout = createLayout(recycledContent);
            }
        } else {
            View contentView = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(listView.getContext());
            if (listView.getMenuCreator() != null) {
                listView.getMenuCreator().create(menu);
            }
            layout = new SwipeMenuLayout(contentView, menu, listView);
        }
        layout.setPosition(position);
        return layout;
    }

    private SwipeMenuLayout createLayout(View contentView) {
        SwipeMenu menu = new SwipeMenu(listView.getContext());
        if (listView.getMenuCreator() != null) {
            listView.getMenuCreator().create(menu);
        }
        return new SwipeMenuLayout(contentView, menu, listView);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}

package com.android.baselibrary.widget.bannerview.listener;

/**
 * Told the data position of the banner page that was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}

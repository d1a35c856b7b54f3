package com.android.baselibrary.stickylistheaders;

/**
 * Adapter of a {@link StickyListHeadersListView}: the served se.emilsjolander one.
 */
public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}

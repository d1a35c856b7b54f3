/*
 * Inflates a layout once and caches its child views by resource id, so list adapters can reuse a
 * row and its lookups. obtain creates a holder for a new row or recovers the existing one from the
 * recycled view's tag. findView fills the cache the first time each id is asked for.
 */
package com.bradelix.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GenericViewHolder {

    private SparseArray<View> views = new SparseArray<View>();

    private View              root;

    public GenericViewHolder(Context context, ViewGroup container, int layoutRes) {
        // Inflated without a parent, so the row gets default layout params; the holder is stored
        // as the root's tag so obtain can find it again.
        root = LayoutInflater.from(context).inflate(layoutRes, null);
        root.setTag(this);
    }

    /**
     * A non-null convertView must have been made by this class, because its tag is cast straight
     * to GenericViewHolder.
     */
    public static GenericViewHolder obtain(Context context, View convertView,
            ViewGroup parent, int layoutRes) {
        GenericViewHolder holder;
        if (convertView == null) {
            holder = new GenericViewHolder(context, parent, layoutRes);
        } else {
            holder = (GenericViewHolder) convertView.getTag();
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        View child = views.get(resId);
        if (child == null) {
            child = root.findViewById(resId);
            views.put(resId, child);
        }
        return (T) child;
    }

    public View getRootView() {
        return root;
    }
}

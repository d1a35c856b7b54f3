package com.bradelix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * CommonAdapter 的行 holder：按 id 缓存控件（沿用 GenericViewHolder 的缓存）。
 */
public class CommonViewHolder extends GenericViewHolder {

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    public <V extends View> V getView(int viewId) {
        return findView(viewId);
    }

    /**
     * 整行的 View
     */
    public View getMConvertView() {
        return getRootView();
    }
}

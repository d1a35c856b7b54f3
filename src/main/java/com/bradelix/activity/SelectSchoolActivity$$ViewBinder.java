package com.bradelix.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bradelix.R;

public class SelectSchoolActivity$$ViewBinder<T extends com.bradelix.activity.SelectSchoolActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs after the layout is set; each of the four ids must be present, since findRequiredView
     * fails rather than returning null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llay_content_view, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.llay_content_view, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.header_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.header_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    }

    /**
     * Drops all four view references so the activity no longer holds the old views.
     */
    @Override public void unbind(T target) {
        target.contentView = null;
        target.listView = null;
        target.loadingView = null;
        target.ivBack = null;
    }
}

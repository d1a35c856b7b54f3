/*
 * Connects a HomeNewFragment's four view fields to views found in the given source by resource id,
 * and clears them again. bind looks up each required view, casts it to the field's type and stores
 * it on the target. The school-name view also gets a click listener that forwards to the target's
 * onClickEvent. unbind nulls the same four fields so the fragment no longer holds views after they
 * are released.
 */
package com.bradelix.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.bradelix.view.MarqueeTextView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class HomeNewFragment$$ViewBinder<T extends HomeNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, so a missing id fails
        // with a message pointing at both.
        view = finder.findRequiredView(source, R.id.tv_select_school, "field 'tvSelectSchool' and method 'onClickEvent'");
        target.tvSelectSchool = finder.castView(view, R.id.tv_select_school, "field 'tvSelectSchool'");
        // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a
        // double tap opens only one selection screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title_bg_view, "field 'rlTitleBgView'");
        target.rlTitleBgView = finder.castView(view, R.id.rl_title_bg_view, "field 'rlTitleBgView'");
        view = finder.findRequiredView(source, R.id.refresh_recycler_view, "field 'swipeRefreshRecyclerView'");
        target.swipeRefreshRecyclerView = finder.castView(view, R.id.refresh_recycler_view, "field 'swipeRefreshRecyclerView'");
        view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
        target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvSelectSchool = null;
        target.rlTitleBgView = null;
        target.swipeRefreshRecyclerView = null;
        target.loadingContentLayout = null;
    }
}

/*
 * Connects the activity's two view fields to the views with the matching resource IDs in the
 * source, casting each to the field's declared type. findRequiredView fails with the quoted field
 * description when a view is missing. unbind sets both fields back to null so the activity stops
 * holding the views.
 */
package com.bradelix.activity.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class CreditLoanOrderActivity$$ViewBinder<T extends CreditLoanOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The second argument of findRequiredView and castView is the resource ID used for lookup,
        // and the string names the field in failure messages.
        view = finder.findRequiredView(source, R.id.refresh_recyclerView, "field 'swipeRefreshRecyclerView'");
        target.swipeRefreshRecyclerView = (SwipeRefreshRecyclerView) finder.castView(view, R.id.refresh_recyclerView, "field 'swipeRefreshRecyclerView'");
        view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
        target.loadingContentLayout = (LoadFrameLayout) finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefreshRecyclerView = null;
        target.loadingContentLayout = null;
    }
}

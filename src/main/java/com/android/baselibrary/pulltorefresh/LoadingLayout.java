package com.android.baselibrary.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header or footer row of a {@link PullToRefreshBase}: a label that follows the pull state
 * and a spinner shown while refreshing.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ProgressBar progressBar;
    private final TextView labelView;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        labelView = new TextView(context);
        labelView.setTextColor(Color.GRAY);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setPadding(20, 0, 0, 0);
        addView(labelView);
        pullLabel = start ? "下拉刷新" : "上拉加载更多";
        refreshingLabel = "正在加载…";
        releaseLabel = start ? "松开刷新" : "松开加载更多";
        reset();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        if (progressBar.getVisibility() != View.VISIBLE) {
            labelView.setText(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        if (progressBar.getVisibility() == View.VISIBLE) {
            labelView.setText(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    void reset() {
        progressBar.setVisibility(View.GONE);
        labelView.setText(pullLabel);
    }

    void releaseToRefresh() {
        labelView.setText(releaseLabel);
    }

    void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        labelView.setText(refreshingLabel);
    }
}

package com.android.baselibrary.pulltorefresh;

/**
 * The labels of a pull-to-refresh loading layout: shown while pulling, once the pull is far
 * enough to release, and while refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}

/*
 * Binds the account-security list and loading container to the target's fields by id and fails
 * through the finder if either view is absent. unbind nulls both fields again.
 */
package com.bradelix.activity.setting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;

public class AccountSafeActivity$$ViewBinder<T extends com.bradelix.activity.setting.AccountSafeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_account_safe, "field 'lvAccountSafe'");
    target.lvAccountSafe = finder.castView(view, R.id.lv_account_safe, "field 'lvAccountSafe'");
    // The loading container is the layout the activity hands to its request helper to show loading
    // and error states.
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvAccountSafe = null;
    target.loadingContentLayout = null;
  }
}

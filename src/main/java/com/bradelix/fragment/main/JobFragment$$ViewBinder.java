/*
 * Attaches JobFragment's five view fields to its layout: bind finds each required id, casts the
 * view to the field's type and fails with the quoted field name if the id is missing, and unbind
 * nulls all five. The view with the search icon id is stored in the field ivOperate.
 */
package com.bradelix.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.android.baselibrary.widget.dropdownmenu.DropdownMenu;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class JobFragment$$ViewBinder<T extends com.bradelix.fragment.main.JobFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivOperate'");
    target.ivOperate = finder.<ImageView>castView(view, R.id.iv_search, "field 'ivOperate'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    target.swipeRefreshRecyclerView = finder.<SwipeRefreshRecyclerView>castView(view, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'");
    target.loadingContentLayout = finder.<LoadFrameLayout>castView(view, R.id.loading_content_layout, "field 'loadingContentLayout'");
    // Bound last; JobFragment adds filter tabs to this menu and hides or shows it based on the
    // dictionaries in a response.
    view = finder.findRequiredView(source, R.id.dropdown_menu, "field 'dropdownMenu'");
    target.dropdownMenu = finder.<DropdownMenu>castView(view, R.id.dropdown_menu, "field 'dropdownMenu'");
  }

  @Override
  public void unbind(T target) {
    // Once the fields are cleared, any use of them needs the view to be bound again.
    target.tvTitle = null;
    target.ivOperate = null;
    target.swipeRefreshRecyclerView = null;
    target.loadingContentLayout = null;
    target.dropdownMenu = null;
  }
}

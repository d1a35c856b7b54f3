/*
 * Connects a LanhuoVerticalFragment to its inflated layout. bind looks up four required views by
 * id, casts each into the matching fragment field, and attaches two listeners: one on the tag list
 * and a debounced click listener on the search icon, both forwarding to the fragment's handlers.
 * unbind sets the same four fields back to null so the fragment stops referencing the views.
 */
package com.bradelix.fragment.main;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class LanhuoVerticalFragment$$ViewBinder<T extends com.bradelix.fragment.main.LanhuoVerticalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_tag_layout, "field 'loadingTagLayout'");
    target.loadingTagLayout = finder.castView(view, R.id.loading_tag_layout, "field 'loadingTagLayout'");
    // The tag list lookup also anchors the item-click handler. Only the tapped row's position
    // reaches onTagOnItemClick; the parent, row view and row id are dropped.
    view = finder.findRequiredView(source, R.id.lv_tag, "field 'lvTag' and method 'onTagOnItemClick'");
    target.lvTag = finder.castView(view, R.id.lv_tag, "field 'lvTag'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onTagOnItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentView'");
    target.loadingContentView = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    target.swipeRefreshRecyclerView = finder.castView(view, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    // The search icon is looked up only to attach its listener and is never stored on the
    // fragment, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickEvent(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.loadingTagLayout = null;
    target.lvTag = null;
    target.loadingContentView = null;
    target.swipeRefreshRecyclerView = null;
  }
}

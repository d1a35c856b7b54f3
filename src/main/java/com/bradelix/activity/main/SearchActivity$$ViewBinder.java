/*
 * Wires SearchActivity to its layout: eight fields are found by id and cast to their declared
 * types, and three listeners pass events on to the activity. A tap on a history row calls
 * OnItemClick with the row position. Clicks on the history-delete icon and on the change-search
 * text both go to onClickEvent, which tells them apart by view id. Each lookup is required, so
 * every one of these ids has to exist in the activity's layout.
 */
package com.bradelix.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import me.gujun.android.taggroup.TagGroup;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentView'");
    target.loadingContentView = finder.castView(view, R.id.loading_content_layout, "field 'loadingContentView'");
    // The description names both the field and the method, because this one view serves both.
    view = finder.findRequiredView(source, R.id.lv_history_product, "field 'lvHistoryProduct' and method 'OnItemClick'");
    target.lvHistoryProduct = finder.castView(view, R.id.lv_history_product, "field 'lvHistoryProduct'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.OnItemClick(position);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hot_search_bg, "field 'rlHotSearchBg'");
    target.rlHotSearchBg = finder.castView(view, R.id.rl_hot_search_bg, "field 'rlHotSearchBg'");
    view = finder.findRequiredView(source, R.id.ll_history_bg, "field 'llHistoryBg'");
    target.llHistoryBg = finder.castView(view, R.id.ll_history_bg, "field 'llHistoryBg'");
    view = finder.findRequiredView(source, R.id.ll_history_head_view, "field 'llHistoryBgHeadView'");
    target.llHistoryBgHeadView = finder.castView(view, R.id.ll_history_head_view, "field 'llHistoryBgHeadView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    target.swipeRefreshRecyclerView = finder.castView(view, R.id.refresh_listview, "field 'swipeRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_history_del, "method 'onClickEvent'");
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a rapid double tap reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickEvent(clickedView);
      }
    });
    // Shares onClickEvent with the delete icon; the target switches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_change_search, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClickEvent(clickedView);
      }
    });
  }

  /**
   * Only the eight fields are cleared here; the item and click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tagGroup = null;
    target.loadingContentView = null;
    target.lvHistoryProduct = null;
    target.rlHotSearchBg = null;
    target.llHistoryBg = null;
    target.llHistoryBgHeadView = null;
    target.swipeRefreshRecyclerView = null;
  }
}

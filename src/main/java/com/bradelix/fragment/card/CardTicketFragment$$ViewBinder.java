package com.bradelix.fragment.card;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class CardTicketFragment$$ViewBinder<T extends com.bradelix.fragment.card.CardTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    target.pullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshListView'");
    view = finder.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard'");
    target.tvAddCard = finder.castView(view, R.id.tv_add_card, "field 'tvAddCard'");
    view = finder.findRequiredView(source, R.id.rl_add_card, "field 'rlAddCard' and method 'onClickEvent'");
    target.rlAddCard = finder.castView(view, R.id.rl_add_card, "field 'rlAddCard'");
    // The debouncing listener drops rapid repeat taps, so a double tap cannot run onClickEvent
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
  }

  /**
   * Nulls every bound view so the fragment no longer refers to them after unbind.
   */
  @Override public void unbind(T target) {
    target.pullRefreshListView = null;
    target.tvAddCard = null;
    target.rlAddCard = null;
    target.loadingView = null;
    target.contentView = null;
  }
}

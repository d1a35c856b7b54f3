/*
 * Connects SelectAreaActivity's fields and handlers to the views in its inflated layout. bind
 * looks up each id through the Finder and casts the view into the matching field. For the search
 * text and the city list it also attaches listeners that call back into the activity. unbind
 * clears the five view fields.
 */
package com.bradelix.activity.main;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

// Generated code from Butter Knife. Do not modify!
public class SelectAreaActivity$$ViewBinder<T extends com.bradelix.activity.main.SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent from source, and the quoted description
    // goes into that error.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onEventClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the search
    // screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEventClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.loading_tag_layout, "field 'loadingContentView'");
    target.loadingContentView = finder.castView(view, R.id.loading_tag_layout, "field 'loadingContentView'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity' and method 'onCityOnItemClick'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position reaches the activity; the parent, the row view and the row id
          // are dropped.
          target.onCityOnItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lv_school, "field 'lvSchool'");
  }

  /**
   * Only the fields are cleared, and the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvSearch = null;
    target.ivBack = null;
    target.loadingContentView = null;
    target.lvCity = null;
    target.lvSchool = null;
  }
}

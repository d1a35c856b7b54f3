/*
 * Binds SelectSchoolNewActivity's views by layout id and wires two listeners. Taps on the city
 * list forward only the position to onCityOnItemClick. A click on the search view calls
 * onEventClick. The search view itself is never stored, so unbinding clears only the four fields.
 */
package com.bradelix.activity.main;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class SelectSchoolNewActivity$$ViewBinder<T extends SelectSchoolNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.loading_tag_layout, "field 'loadingContentView'");
    target.loadingContentView = finder.castView(view, R.id.loading_tag_layout, "field 'loadingContentView'");
    // The description names both the field and the method, so a missing id reports both uses in
    // its failure message.
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity' and method 'onCityOnItemClick'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onCityOnItemClick(position);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onEventClick'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onEventClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.loadingContentView = null;
    target.lvCity = null;
    target.lvSchool = null;
  }
}

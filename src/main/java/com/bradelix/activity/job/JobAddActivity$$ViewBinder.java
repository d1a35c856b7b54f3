/*
 * Binds JobAddActivity's 40 view fields from the inflated layout, sends submit clicks into the
 * activity, and later releases those fields. bind looks each id up through the Finder, so the same
 * code works for any source object the Finder can search. unbind must come after bind and only
 * sets the fields back to null. Fields are assigned directly, so each target field's name and
 * declared type must match the activity exactly.
 */
package com.bradelix.activity.job;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.baselibrary.widget.LoadFrameLayout;
import com.bradelix.R;

/**
 * Butter Knife binder for JobAddActivity. It copies each view found by id into the matching
 * non-private field and wires the submit button to onEventClick. The bound type is generic, so a
 * subclass of JobAddActivity is bound the same way. Every field must be bound before initView
 * runs, because initLabels and setCheckListeners use them straight away.
 */
public class JobAddActivity$$ViewBinder<T extends JobAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in field order and stops at the first failure. findRequiredView throws when
   * the id is absent from source, and a view of the wrong type fails with a ClassCastException.
   * The quoted description, such as "field 'etAddName'", only names the field in that error
   * message. A failure partway through leaves earlier fields set and later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The cast type comes from the field's declared type, here EditText. Changing a field's type
    // in JobAddActivity changes what the found view must be.
    target.etAddName = finder.castView((View) finder.findRequiredView(source, R.id.et_add_name, "field 'etAddName'"), R.id.et_add_name, "field 'etAddName'");
    target.etAddPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_add_phone, "field 'etAddPhone'"), R.id.et_add_phone, "field 'etAddPhone'");
    target.etAddQQ = finder.castView((View) finder.findRequiredView(source, R.id.et_add_qq, "field 'etAddQQ'"), R.id.et_add_qq, "field 'etAddQQ'");
    target.etAddRemark = finder.castView((View) finder.findRequiredView(source, R.id.et_add_remark, "field 'etAddRemark'"), R.id.et_add_remark, "field 'etAddRemark'");
    // Each day row is a label TextView followed by morning, afternoon and evening boxes. Boxes
    // with digit N in their name belong to the same day index N-1 that JobAddActivity uses with
    // its week-day name array.
    target.tvMonday = finder.castView((View) finder.findRequiredView(source, R.id.tv_monday, "field 'tvMonday'"), R.id.tv_monday, "field 'tvMonday'");
    target.rb1Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_1_morning, "field 'rb1Morning'"), R.id.rb_1_morning, "field 'rb1Morning'");
    target.rb1Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_1_afternoon, "field 'rb1Afternoon'"), R.id.rb_1_afternoon, "field 'rb1Afternoon'");
    target.rb1Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_1_evening, "field 'rb1Evening'"), R.id.rb_1_evening, "field 'rb1Evening'");
    target.tvTuesday = finder.castView((View) finder.findRequiredView(source, R.id.tv_tuesday, "field 'tvTuesday'"), R.id.tv_tuesday, "field 'tvTuesday'");
    target.rb2Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_2_morning, "field 'rb2Morning'"), R.id.rb_2_morning, "field 'rb2Morning'");
    target.rb2Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_2_afternoon, "field 'rb2Afternoon'"), R.id.rb_2_afternoon, "field 'rb2Afternoon'");
    target.rb2Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_2_evening, "field 'rb2Evening'"), R.id.rb_2_evening, "field 'rb2Evening'");
    target.tvWednesday = finder.castView((View) finder.findRequiredView(source, R.id.tv_wednesday, "field 'tvWednesday'"), R.id.tv_wednesday, "field 'tvWednesday'");
    target.rb3Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_3_morning, "field 'rb3Morning'"), R.id.rb_3_morning, "field 'rb3Morning'");
    target.rb3Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_3_afternoon, "field 'rb3Afternoon'"), R.id.rb_3_afternoon, "field 'rb3Afternoon'");
    target.rb3Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_3_evening, "field 'rb3Evening'"), R.id.rb_3_evening, "field 'rb3Evening'");
    target.tvThursday = finder.castView((View) finder.findRequiredView(source, R.id.tv_thursday, "field 'tvThursday'"), R.id.tv_thursday, "field 'tvThursday'");
    target.rb4Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_4_morning, "field 'rb4Morning'"), R.id.rb_4_morning, "field 'rb4Morning'");
    target.rb4Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_4_afternoon, "field 'rb4Afternoon'"), R.id.rb_4_afternoon, "field 'rb4Afternoon'");
    target.rb4Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_4_evening, "field 'rb4Evening'"), R.id.rb_4_evening, "field 'rb4Evening'");
    target.tvFriday = finder.castView((View) finder.findRequiredView(source, R.id.tv_friday, "field 'tvFriday'"), R.id.tv_friday, "field 'tvFriday'");
    target.rb5Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_5_morning, "field 'rb5Morning'"), R.id.rb_5_morning, "field 'rb5Morning'");
    target.rb5Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_5_afternoon, "field 'rb5Afternoon'"), R.id.rb_5_afternoon, "field 'rb5Afternoon'");
    target.rb5Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_5_evening, "field 'rb5Evening'"), R.id.rb_5_evening, "field 'rb5Evening'");
    target.tvSaturday = finder.castView((View) finder.findRequiredView(source, R.id.tv_saturday, "field 'tvSaturday'"), R.id.tv_saturday, "field 'tvSaturday'");
    target.rb6Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_6_morning, "field 'rb6Morning'"), R.id.rb_6_morning, "field 'rb6Morning'");
    target.rb6Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_6_afternoon, "field 'rb6Afternoon'"), R.id.rb_6_afternoon, "field 'rb6Afternoon'");
    target.rb6Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_6_evening, "field 'rb6Evening'"), R.id.rb_6_evening, "field 'rb6Evening'");
    target.tvSunday = finder.castView((View) finder.findRequiredView(source, R.id.tv_sunday, "field 'tvSunday'"), R.id.tv_sunday, "field 'tvSunday'");
    target.rb7Morning = finder.castView((View) finder.findRequiredView(source, R.id.rb_7_morning, "field 'rb7Morning'"), R.id.rb_7_morning, "field 'rb7Morning'");
    target.rb7Afternoon = finder.castView((View) finder.findRequiredView(source, R.id.rb_7_afternoon, "field 'rb7Afternoon'"), R.id.rb_7_afternoon, "field 'rb7Afternoon'");
    target.rb7Evening = finder.castView((View) finder.findRequiredView(source, R.id.rb_7_evening, "field 'rb7Evening'"), R.id.rb_7_evening, "field 'rb7Evening'");
    // cbEveryDay is bound like the slot boxes; its change listener is attached later by
    // JobAddActivity.setCheckListeners, not here.
    target.cbEveryDay = finder.castView((View) finder.findRequiredView(source, R.id.cb_every_day, "field 'cbEveryDay'"), R.id.cb_every_day, "field 'cbEveryDay'");
    target.rgMonday = finder.castView((View) finder.findRequiredView(source, R.id.rg_monday, "field 'rgMonday'"), R.id.rg_monday, "field 'rgMonday'");
    target.rgTuesday = finder.castView((View) finder.findRequiredView(source, R.id.rg_tuesday, "field 'rgTuesday'"), R.id.rg_tuesday, "field 'rgTuesday'");
    target.rgWednesday = finder.castView((View) finder.findRequiredView(source, R.id.rg_wednesday, "field 'rgWednesday'"), R.id.rg_wednesday, "field 'rgWednesday'");
    target.rgThursday = finder.castView((View) finder.findRequiredView(source, R.id.rg_thursday, "field 'rgThursday'"), R.id.rg_thursday, "field 'rgThursday'");
    target.rgFriday = finder.castView((View) finder.findRequiredView(source, R.id.rg_friday, "field 'rgFriday'"), R.id.rg_friday, "field 'rgFriday'");
    target.rgSaturday = finder.castView((View) finder.findRequiredView(source, R.id.rg_saturday, "field 'rgSaturday'"), R.id.rg_saturday, "field 'rgSaturday'");
    // This is the container JobAddActivity hands to HttpUtils.requestWithLayout and
    // setReloadListener for the prefill request.
    target.loadingContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_content_layout, "field 'loadingContentLayout'"), R.id.loading_content_layout, "field 'loadingContentLayout'");
    View view;
    // Only this view gets a listener, and unlike the fields it is not stored on target. The
    // description "method 'onEventClick'" again only labels the error thrown when btn_submit_info
    // is missing.
    view = finder.findRequiredView(source, R.id.btn_submit_info, "method 'onEventClick'");
    // DebouncingOnClickListener folds clicks that arrive in quick succession into one doClick
    // call. A double tap on submit within that short window therefore reaches onEventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // The clicked view is passed through unchanged. onEventClick switches on its id, and
        // btn_submit_info is the only case it handles.
        target.onEventClick(clicked);
      }
    });
  }

  /**
   * Nulls every field set in bind, in the same order, so the activity no longer holds the views.
   * The click listener set in bind stays on the button view. Any JobAddActivity method that reads
   * these fields after this runs gets null.
   */
  @Override public void unbind(T target) {
    target.etAddName = null;
    target.etAddPhone = null;
    target.etAddQQ = null;
    target.etAddRemark = null;
    target.tvMonday = null;
    target.rb1Morning = null;
    target.rb1Afternoon = null;
    target.rb1Evening = null;
    target.tvTuesday = null;
    target.rb2Morning = null;
    target.rb2Afternoon = null;
    target.rb2Evening = null;
    target.tvWednesday = null;
    target.rb3Morning = null;
    target.rb3Afternoon = null;
    target.rb3Evening = null;
    target.tvThursday = null;
    target.rb4Morning = null;
    target.rb4Afternoon = null;
    target.rb4Evening = null;
    target.tvFriday = null;
    target.rb5Morning = null;
    target.rb5Afternoon = null;
    target.rb5Evening = null;
    target.tvSaturday = null;
    target.rb6Morning = null;
    target.rb6Afternoon = null;
    target.rb6Evening = null;
    target.tvSunday = null;
    target.rb7Morning = null;
    target.rb7Afternoon = null;
    target.rb7Evening = null;
    target.cbEveryDay = null;
    target.rgMonday = null;
    target.rgTuesday = null;
    target.rgWednesday = null;
    target.rgThursday = null;
    target.rgFriday = null;
    target.rgSaturday = null;
    target.loadingContentLayout = null;
  }
}

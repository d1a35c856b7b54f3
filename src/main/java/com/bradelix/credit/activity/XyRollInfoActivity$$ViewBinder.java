package com.bradelix.credit.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

/**
 * Binds the thirteen form views by id. findRequiredView throws, naming the quoted field, if the
 * inflated layout lacks that id, so the layout and these ids must stay in step. castView casts to
 * the field's type.
 */
public class XyRollInfoActivity$$ViewBinder<T extends XyRollInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_class, "field 'etClass'");
    target.etClass = finder.castView(view, R.id.et_class, "field 'etClass'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.et_department, "field 'etDepartment'");
    target.etDepartment = finder.castView(view, R.id.et_department, "field 'etDepartment'");
    view = finder.findRequiredView(source, R.id.et_education, "field 'etEducation'");
    target.etEducation = finder.castView(view, R.id.et_education, "field 'etEducation'");
    view = finder.findRequiredView(source, R.id.tv_graduate_date, "field 'tvGraduateDate'");
    target.tvGraduateDate = finder.castView(view, R.id.tv_graduate_date, "field 'tvGraduateDate'");
    view = finder.findRequiredView(source, R.id.rl_graduate_date, "field 'rlGraduateDate' and method 'onClickEvent'");
    target.rlGraduateDate = finder.castView(view, R.id.rl_graduate_date, "field 'rlGraduateDate'");
    // Both date rows, the school row and btn_submit share this listener shape. Each calls
    // onClickEvent with the tapped view, and the switch there tells them apart by id. Debouncing
    // drops a second tap in the same frame, so a double tap opens only one picker or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_entrance_date, "field 'rlEntranceDate' and method 'onClickEvent'");
    target.rlEntranceDate = finder.castView(view, R.id.rl_entrance_date, "field 'rlEntranceDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_student_id, "field 'etStudentId'");
    target.etStudentId = finder.castView(view, R.id.et_student_id, "field 'etStudentId'");
    view = finder.findRequiredView(source, R.id.et_profession, "field 'etProfession'");
    target.etProfession = finder.castView(view, R.id.et_profession, "field 'etProfession'");
    view = finder.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onClickEvent'");
    target.rlSchool = finder.castView(view, R.id.rl_school, "field 'rlSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_entrance_date, "field 'tvEntranceDate'");
    target.tvEntranceDate = finder.castView(view, R.id.tv_entrance_date, "field 'tvEntranceDate'");
    view = finder.findRequiredView(source, R.id.et_dorm_address, "field 'etDormAddress'");
    target.etDormAddress = finder.castView(view, R.id.et_dorm_address, "field 'etDormAddress'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickEvent'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears every field bound in bind. After this the activity must not touch these views.
   */
  @Override public void unbind(T target) {
    target.etClass = null;
    target.tvSchool = null;
    target.etDepartment = null;
    target.etEducation = null;
    target.tvGraduateDate = null;
    target.rlGraduateDate = null;
    target.rlEntranceDate = null;
    target.etStudentId = null;
    target.etProfession = null;
    target.rlSchool = null;
    target.tvEntranceDate = null;
    target.etDormAddress = null;
    target.btnSubmit = null;
  }
}

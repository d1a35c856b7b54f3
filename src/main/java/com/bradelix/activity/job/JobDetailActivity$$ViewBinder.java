package com.bradelix.activity.job;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvJobName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_name, "field 'tvJobName'"), R.id.tv_job_name, "field 'tvJobName'");
    target.tvJobSalary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_salary, "field 'tvJobSalary'"), R.id.tv_job_salary, "field 'tvJobSalary'");
    target.tvJobType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_type, "field 'tvJobType'"), R.id.tv_job_type, "field 'tvJobType'");
    target.tvJobCostType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_cost_type, "field 'tvJobCostType'"), R.id.tv_job_cost_type, "field 'tvJobCostType'");
    target.tvJobAddr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_addr, "field 'tvJobAddr'"), R.id.tv_job_addr, "field 'tvJobAddr'");
    target.tvJobContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_job_content, "field 'tvJobContent'"), R.id.tv_job_content, "field 'tvJobContent'");
    View view = (View) finder.findRequiredView(source, R.id.btn_job_apply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvJobName = null;
    target.tvJobSalary = null;
    target.tvJobType = null;
    target.tvJobCostType = null;
    target.tvJobAddr = null;
    target.tvJobContent = null;
  }
}

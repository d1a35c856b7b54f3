package com.bradelix.activity.credit;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bradelix.R;

public class CreditContactersActivity$$ViewBinder<T extends CreditContactersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.lvContacters = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_contacters, "field 'lvContacters'"), R.id.lv_contacters, "field 'lvContacters'");
  }

  @Override public void unbind(T target) {
    target.lvContacters = null;
  }
}

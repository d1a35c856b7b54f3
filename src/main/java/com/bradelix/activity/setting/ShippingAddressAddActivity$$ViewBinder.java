package com.bradelix.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class ShippingAddressAddActivity$$ViewBinder<T extends ShippingAddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_receiving_personal, "field 'etPersonal'");
    target.etPersonal = (EditText) finder.castView(view, R.id.et_receiving_personal, "field 'etPersonal'");
    view = finder.findRequiredView(source, R.id.et_contact_information, "field 'etContact'");
    target.etContact = (EditText) finder.castView(view, R.id.et_contact_information, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.btn_default_address, "field 'btnDefaultAddress' and method 'onClickEvent'");
    target.btnDefaultAddress = (Button) finder.castView(view, R.id.btn_default_address, "field 'btnDefaultAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.et_detail_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_location_school_value, "field 'tvSchool'");
    target.tvSchool = (TextView) finder.castView(view, R.id.tv_location_school_value, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_operate, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etPersonal = null;
    target.etContact = null;
    target.btnDefaultAddress = null;
    target.etAddress = null;
    target.tvSchool = null;
  }
}

/*
 * Binds the views of AddressAddActivity from its layout and routes their clicks back to the
 * activity. bind looks up each required view by id and casts it into the matching target field.
 * For the area label, the default-address button, the operate icon and the save button, it also
 * attaches a debouncing listener that forwards to target.onClickEvent. unbind nulls the same eight
 * fields so the activity stops holding the views after teardown.
 */
package com.bradelix.activity.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradelix.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every id here must exist in the
   * bound layout; the quoted text only names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_receiving_personal, "field 'etPersonal'");
    target.etPersonal = finder.castView(view, R.id.et_receiving_personal, "field 'etPersonal'");
    view = finder.findRequiredView(source, R.id.et_contact_information, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.et_contact_information, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.tv_location_school_value, "field 'tvArea' and method 'onClickEvent'");
    target.tvArea = finder.castView(view, R.id.tv_location_school_value, "field 'tvArea'");
    // All four listeners call the same handler, so the activity tells the source apart by view id;
    // the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_detail_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.btn_default_address, "field 'btnDefaultAddress' and method 'onClickEvent'");
    target.btnDefaultAddress = finder.castView(view, R.id.btn_default_address, "field 'btnDefaultAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_operate, "field 'ivOperate' and method 'onClickEvent'");
    target.ivOperate = finder.castView(view, R.id.iv_operate, "field 'ivOperate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickEvent'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind; the listeners remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.etPersonal = null;
    target.etContact = null;
    target.tvArea = null;
    target.etAddress = null;
    target.btnDefaultAddress = null;
    target.tvTitle = null;
    target.ivOperate = null;
    target.btnSave = null;
  }
}

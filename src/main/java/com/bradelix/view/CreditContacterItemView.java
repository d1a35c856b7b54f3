/*
 * Shows one contact entry made of a relation chosen from a picker, a typed name and a phone
 * number. The host calls setItems to fill the picker, register this view as its selection listener
 * and store a request code. Tapping the relation hides the keyboard and opens the picker, and the
 * chosen entry is written back to the relation field. Tapping the contacts icon starts
 * CreditContactersActivity for a result under that request code. setContactInfo normalises a
 * picked number before showing it, and the getters return the trimmed field texts.
 */
package com.bradelix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;
import com.bradelix.activity.credit.CreditContactersActivity;
import com.bradelix.model.ContacterModel;

import java.util.ArrayList;

public class CreditContacterItemView extends LinearLayout implements View.OnClickListener,
  com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

  private com.bigkoo.pickerview.OptionsPickerView optionsPicker;

  private ArrayList<String> items = new ArrayList<>();
  private String selectedText = "";

  private TextView relationView;

  private EditText nameEdit;

  private TextView phoneView;

  private Context context;

  /**
   * Passed to startActivityForResult so the hosting Activity can tell which row asked for a
   * contact; it stays 0 until setItems receives a non-null array.
   */
  private int requestCode = 0;

  public CreditContacterItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.layout_credit_contacter_view, this, true);
    this.context = context;
    relationView = (TextView) findViewById(R.id.tv_credit_relation);
    nameEdit = (EditText) findViewById(R.id.et_credit_full_name);
    phoneView = (TextView) findViewById(R.id.tv_credit_contact_phone);
    relationView.setOnClickListener(this);
    findViewById(R.id.iv_credit_contacts).setOnClickListener(this);

    optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this.context);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_credit_relation) {
      // Requires an Activity context; the same cast is made for startActivityForResult below.
      com.android.baselibrary.utils.KeyboardUtils.hideSoftKeyboard((Activity) context);

      if (optionsPicker != null) {
        optionsPicker.show();
      }
    } else if (v.getId() == R.id.iv_credit_contacts) {
      // The result is delivered to the hosting Activity's onActivityResult, not to this view.
      Intent intent = new Intent(this.context, CreditContactersActivity.class);
      ((Activity) this.context).startActivityForResult(intent, this.requestCode);
    }
  }

  @Override
  public void onOptionsSelect(int options1, int option2, int options3) {
    // Only the first wheel index is used, and it indexes the list last passed to setItems, so the
    // picker and items always come from the same array.
    selectedText = items.get(options1);
    relationView.setText(selectedText);
  }


  /**
   * A null array is ignored entirely, leaving the earlier items, request code and picker
   * untouched. Until a non-null call, the picker has no listener, so picks never reach the
   * relation field.
   */
  public void setItems(String[] items, int requestCode) {
    if (items != null) {
      this.requestCode = requestCode;
      this.items = toList(items);
      optionsPicker.setPicker(this.items);
      optionsPicker.setCyclic(false);
      optionsPicker.setSelectOptions(0);
      optionsPicker.setOnoptionsSelectListener(this);
    }
  }

  public void setContactInfo(ContacterModel contacterInfoModel) {
    // The order of steps matters: dashes, then a leading 86, then a leading +86, then whitespace.
    // For example, "+86 123-4567-8901" loses its dashes to become "+86 12345678901", skips the 86
    // check because it starts with '+', drops "+86" to leave " 12345678901", and space removal
    // yields "12345678901".
    String phone = contacterInfoModel.number.toString().trim();
    if (!TextUtils.isEmpty(phone) && phone.contains("-")) {
      phone = contacterInfoModel.number.replace("-", "");
    }

    if (!TextUtils.isEmpty(phone) && phone.startsWith("86")) {
      phone = phone.substring(2, phone.length());
    }

    if (!TextUtils.isEmpty(phone) && phone.startsWith("+86")) {
      phone = phone.substring(3, phone.length());
    }

    if (!TextUtils.isEmpty(phone)) {
      phone = phone.replaceAll(" ", "");
    }

    if (!TextUtils.isEmpty(phone)) {
      // \s also matches tabs and line breaks, which remain after the plain-space pass above.
      phone = phone.replaceAll("\\s*", "");
    }

    phoneView.setText(phone);
  }

  public void setRelationText(String value) {
    relationView.setText(value);
  }

  public void setNameText(String value) {
    nameEdit.setText(value);
  }

  public void setPhoneText(String value) {
    phoneView.setText(value);
  }

  /**
   * Each getter returns trimmed text, so whitespace-only input comes back as an empty string.
   */
  public String getContactRelation() {
    String value = relationView.getText().toString().trim();
    return TextUtils.isEmpty(value) ? "" : value;
  }

  public String getContactName() {
    String value = nameEdit.getText().toString().trim();
    return TextUtils.isEmpty(value) ? "" : value;
  }

  public String getContactPhone() {
    String value = phoneView.getText().toString().trim();
    return TextUtils.isEmpty(value) ? "" : value;
  }

  private ArrayList<String> toList(String[] items) {
    ArrayList<String> arrayList = new ArrayList<>();
    for (String item : items) {
      arrayList.add(item);
    }

    return arrayList;
  }
}

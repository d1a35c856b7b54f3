/*
 * A password field made of an EditText and an eye CheckBox, both inflated from one layout and
 * listened to by this view. The check box state decides whether the field uses the
 * visible-password or the masked-password input type. That choice is made when the box is toggled
 * and again each time the field gains focus, and both times the cursor is put back at the end.
 * getText hands callers the trimmed entry.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradelix.R;

/**
 * 密码输入框
 */
public class PswEditView extends LinearLayout implements View.OnFocusChangeListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Found in the constructor after inflation, so it is non-null once construction returns.
     */
    private EditText editText;
    private CheckBox checkBox;

    public PswEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls that follow can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_edittext_psw_view, this, true);
        editText = (EditText) findViewById(R.id.et_content);
        checkBox = (CheckBox) findViewById(R.id.cb_eye);
        // The listeners are registered only after both views are found, so neither callback can
        // run against a null field.
        checkBox.setOnCheckedChangeListener(this);
        editText.setOnFocusChangeListener(this);
    }

    public String getText() {
        String text = editText.getText().toString().trim();
        // Trimming comes before the empty test, so an entry of only spaces such as "   " comes
        // back as "".
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    /**
     * Changing the input type moves the cursor, so both branches put it back at the end.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The length is read before the input type changes, so it still marks the end of the
        // entry; for "abc" the selection goes to 3.
        String text = editText.getText().toString();
        if (isChecked) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码明文
            editText.setSelection(text.length());//光标移动到最后
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码暗文
            editText.setSelection(text.length());//光标移动到最后
        }
    }

    /**
     * The current check box state is re-applied when the field gains focus, and losing focus
     * changes nothing.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String text = editText.getText().toString();
        if (hasFocus) {
            if (checkBox.isChecked()) {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码明文
                editText.setSelection(text.length());//光标移动到最后
            } else {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//密码暗文
                editText.setSelection(text.length());//光标移动到最后
            }
        }
    }
}

/*
 * Text field with an error prompt line beneath it. Callers mark invalid input with showErrorFrame
 * or showErrorMsg, which give the field a red frame and, for showErrorMsg, also show the message.
 * showNormalFrame and any focus change of the field restore the normal frame and hide the prompt,
 * so an error clears as soon as the user moves into or out of the field.
 */
package com.bradelix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradelix.R;

public class PromptEditView extends LinearLayout implements View.OnFocusChangeListener {
	private EditText editText;
	private TextView promptView;

	public PromptEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_edittext_frame_view, this, true);
		editText = (EditText) findViewById(R.id.et_content);
		promptView = (TextView) findViewById(R.id.tv_prompt);
		editText.setOnFocusChangeListener(this);
	}

	public void setHintText(int hint) {
		editText.setHint(hint);
	}

	public void setHintTextAndType(int hint, int inputType) {
		editText.setHint(hint);
		editText.setInputType(inputType);
	}

	/**
	 * Puts the icon on the left of the field at its intrinsic size before setting the hint.
	 */
	public void setHintText(int drewableId, int hint) {
		Drawable drawable = getResources().getDrawable(drewableId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		editText.setHint(hint);
	}

	public void setHintText(int drawableId, int hint, int intputType) {
		Drawable drawable = getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		editText.setHint(hint);
		editText.setInputType(intputType);
	}

	public void showErrorFrame() {
		editText.setBackgroundResource(R.drawable.edittext_frame_red_bg);
	}

	/**
	 * 红框并在输入框下显示提示信息
	 */
	public void showErrorMsg(int resId) {
		editText.setBackgroundResource(R.drawable.edittext_frame_red_bg);
		promptView.setVisibility(View.VISIBLE);
		promptView.setText(resId);
	}

	public void showNormalFrame() {
		editText.setBackgroundResource(R.drawable.edittext_frame_normal_bg);
		promptView.setVisibility(View.GONE);
	}

	public void setIntputType(int intputType) {
		editText.setInputType(intputType);
	}

	public String getText() {
		// Returns the trimmed text, so a field holding only spaces reads as empty.
		String text = editText.getText().toString().trim();
		return TextUtils.isEmpty(text) ? "" : text;
	}

	public void setText(String text) {
		editText.setText(text);
		if (!TextUtils.isEmpty(text)) {
			editText.setSelection(text.length());
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.setBackgroundResource(R.drawable.edittext_frame_normal_bg);
		promptView.setVisibility(View.GONE);
	}

	public EditText getEtContent() {
		return editText;
	}

	/**
	 * Only swaps the field the other methods act on; the focus listener from the constructor stays
	 * attached to the inflated field.
	 */
	public void setEtContent(EditText etContent) {
		this.editText = etContent;
	}

}

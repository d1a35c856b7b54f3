/*
 * Quantity stepper made of minus and plus buttons around a text field, holding a count between
 * minValue and maxValue (1 to 100 unless changed). Typed text and button taps both end in
 * setValue, which clamps the number and writes it back into the field. That write re-enters
 * afterTextChanged, which refreshes the button states and notifies the listener.
 */
package com.bradelix.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.baselibrary.utils.ToastUtils;
import com.bradelix.R;
import com.bradelix.utils.CommonUtils;

public class LotterySnappingStepperView extends LinearLayout implements TextWatcher, View.OnClickListener {
	private ImageView subButton;
	private ImageView addButton;
	private EditText inputEdit;
	private int value = 1;
	private int minValue = 1;
	private int maxValue = 100;
	private OnValueChangeListener listener;

	public LotterySnappingStepperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_lottery_snappingstepper_view, this, true);
		subButton = (ImageView) findViewById(R.id.iv_sub);
		addButton = (ImageView) findViewById(R.id.iv_add);
		inputEdit = (EditText) findViewById(R.id.et_input);
		subButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		inputEdit.addTextChangedListener(this);
		// Runs afterTextChanged once before any listener is set: value becomes 1, the minus button
		// is disabled and the plus button enabled.
		inputEdit.setText("1");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable edit) {
		value = CommonUtils.parseIntOrDefault(edit.toString(), 1);
		subButton.setEnabled(value > minValue ? true : false);
		addButton.setEnabled(value < maxValue ? true : false);
		// Typing 150 with the default maximum: setValue writes 100, the nested callback reports
		// 100, and then the max-value toast is shown.
		if (value > maxValue) {
			setValue(value);
			ToastUtils.getInstance().showToast(getContext(), R.string.toast_lottery_add_max);
		} else if (value < minValue) {
			setValue(value);
		} else {
			// setValue's text change comes back here and reports the clamped count
			notifyValueChanged(value);
		}
	}

	@Override
	public void onClick(View view) {		
		value = CommonUtils.parseIntOrDefault(inputEdit.getText().toString(), 0);
		if (value == 0) {
			return;
		}		
		// Taps stop at the bounds: with the default range, minus does nothing at 1 and plus does
		// nothing at 100.
		if (view.getId() == R.id.iv_sub) {
			if (value <= minValue) { return; }
			value -= 1;
			setValue(value);
		}		
		if (view.getId() == R.id.iv_add) {
			if (value >= maxValue) { return; }
			value += 1;
			setValue(value);
		}
		notifyValueChanged(value);
	}

	private void notifyValueChanged(int value) {
		if (listener != null) {
			listener.onValueChanged(value);
		}
	}

	public void setListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	public void setValue(int value) {
		this.value = clampValue(value);
		// Moving the caret to the end after the write keeps further typing appended after the
		// digits.
		inputEdit.setText(String.valueOf(this.value));
		String text = inputEdit.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			inputEdit.setSelection(text.length());
		}
	}

	/**
	 * Bounds a value to minValue through maxValue; with the defaults, 0 becomes 1 and 250 becomes
	 * 100.
	 */
	public int clampValue(int value) {
		if (value > maxValue) {
			value = maxValue;
		} else if (value < minValue) {
			value = minValue;
		}
		return value;
	}

	public int getMinValue() {
		return minValue;
	}

	/**
	 * Changing either bound does not re-clamp the current count or refresh the buttons; the new
	 * bound takes effect at the next edit or tap.
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public int getValue() {
		return value;
	}

	public interface OnValueChangeListener {
		void onValueChanged(int val);
	}

}

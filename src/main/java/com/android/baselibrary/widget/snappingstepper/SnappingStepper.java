package com.android.baselibrary.widget.snappingstepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.baselibrary.widget.snappingstepper.listener.SnappingStepperValueChangeListener;

/**
 * A [-] value [+] row. Each click steps the value by one between 1 and the maximum and tells the
 * listener the new value and the direction (1 up, -1 down); a click at a bound does nothing.
 */
public class SnappingStepper extends LinearLayout implements View.OnClickListener {

    private static final int MIN_VALUE = 1;

    private final Button btnMinus;
    private final Button btnPlus;
    private final TextView tvValue;
    private int value = MIN_VALUE;
    private int maxValue = 100;
    private SnappingStepperValueChangeListener onValueChangeListener;

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnMinus = new Button(context);
        btnMinus.setText("-");
        btnMinus.setOnClickListener(this);
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.CENTER);
        tvValue.setMinEms(3);
        btnPlus = new Button(context);
        btnPlus.setText("+");
        btnPlus.setOnClickListener(this);
        addView(btnMinus);
        addView(tvValue);
        addView(btnPlus);
        tvValue.setText(String.valueOf(value));
    }

    @Override
    public void onClick(View v) {
        int status = v == btnPlus ? 1 : -1;
        int newValue = value + status;
        if ((status < 0 && newValue < MIN_VALUE) || (status > 0 && newValue > maxValue)) {
            return;
        }
        setValue(newValue);
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, newValue, status);
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Shows the value without telling the listener.
     */
    public void setValue(int value) {
        this.value = value;
        tvValue.setText(String.valueOf(value));
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }
}

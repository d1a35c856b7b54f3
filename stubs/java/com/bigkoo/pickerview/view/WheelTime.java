// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves:
// year, month and day wheels on the framework NumberPicker.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Puts the three wheels into the given layout, or takes the ones already there, so two WheelTimes
 * built on one layout share their wheels. The day wheel follows the chosen month's length.
 */
public class WheelTime {

    /**
     * The format of getTime().
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public WheelTime(View view, TimePickerView.Type type) {
        ViewGroup layout = (ViewGroup) view;
        if (layout.getChildCount() == 0) {
            addWheel(layout, 1900, 2100);
            addWheel(layout, 1, 12);
            addWheel(layout, 1, 31);
        }
        yearWheel = (NumberPicker) layout.getChildAt(0);
        monthWheel = (NumberPicker) layout.getChildAt(1);
        dayWheel = (NumberPicker) layout.getChildAt(2);
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearWheel.setOnValueChangedListener(monthChanged);
        monthWheel.setOnValueChangedListener(monthChanged);
    }

    private static void addWheel(ViewGroup layout, int min, int max) {
        NumberPicker wheel = new NumberPicker(layout.getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * month is 0-based as in Calendar; a year outside the range is held to it. YEAR_MONTH_DAY
     * shows no time of day, so hour and minute are not kept.
     */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        yearWheel.setValue(year);
        monthWheel.setValue(month + 1);
        updateDays();
        dayWheel.setValue(day);
    }

    public void setRange(int startYear, int endYear) {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        updateDays();
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
    }

    public String getTime() {
        Calendar calendar = new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        return dateFormat.format(calendar.getTime());
    }

    private void updateDays() {
        Calendar calendar = new GregorianCalendar(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        // A new range resets wrapping, so the wheel's own setting is kept.
        boolean cyclic = dayWheel.getWrapSelectorWheel();
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayWheel.setWrapSelectorWheel(cyclic);
    }
}

// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves: it hands on to the
// date wheels of the base library's picker (com.android.baselibrary.widget.pickerview.TimePickerView).
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Works the wheels of the TimePickerView whose "timepicker" layout it is given, so it shares them with that picker.
 */
public class WheelTime {

    /**
     * The format of getTime().
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private final TimePickerView picker;

    public WheelTime(View view, TimePickerView.Type type) {
        picker = (TimePickerView) view.getTag();
    }

    /**
     * month is 0-based as in Calendar. YEAR_MONTH_DAY shows no time of day, so hour and minute are not kept.
     */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        picker.setTime(new GregorianCalendar(year, month, day).getTime());
    }

    public String getTime() {
        return dateFormat.format(picker.getTime());
    }
}

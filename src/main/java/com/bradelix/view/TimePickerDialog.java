/*
 * Time picker dialog that puts its own WheelTime on the layout's timepicker view and starts it at
 * the current time. setDate can move the wheels, shifting the year back, and onClick reads the
 * wheels, parses them with WheelTime's date format, reports the result to its own
 * OnTimeSelectListener and closes.
 */
package com.bradelix.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bradelix.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog extends TimePickerView {
    public TimePickerDialog(Context context, TimePickerView.Type type) {
        super(context, type);
        View timepickerview = this.findViewById(R.id.timepicker);
        timePicker = new com.bigkoo.pickerview.view.WheelTime(timepickerview, type);

        Calendar calendar = Calendar.getInstance();// 获取当前时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // MONTH is zero-based (January is 0) and goes to setPicker unchanged, as it also does in
        // setDate.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        timePicker.setPicker(year, month, date, hour, minute);
    }

    public void setDate(Date date, int duration) {
        Calendar calendar = Calendar.getInstance();

        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }

        // Only the year is shifted: duration 18 moves the wheels 18 years back with the same
        // month, day, hour and minute, and a null date counts from now.
        int year = calendar.get(Calendar.YEAR) - duration;
        int month = calendar.get(Calendar.MONTH);
        int date2 = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        timePicker.setPicker(year, month, date2, hour, minute);
    }

    @Override
    public void onClick(View v) {
        // Every clicked view must carry a String tag; "cancel" closes without a callback, and any
        // other tag is treated as confirm.
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            dismiss();
        } else {
            if (timeSelectListener != null) {
                try {
                    Date date = com.bigkoo.pickerview.view.WheelTime.dateFormat.parse(timePicker.getTime());
                    timeSelectListener.onTimeSelect(date);
                } catch (ParseException e) {
                    // A parse failure skips the callback, but the dialog is still dismissed below.
                    e.printStackTrace();
                }
            }
            dismiss();
        }

    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private OnTimeSelectListener timeSelectListener;

    public void setOnMyTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    com.bigkoo.pickerview.view.WheelTime timePicker;

}

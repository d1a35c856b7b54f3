// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves:
// a date picker whose wheels are the framework NumberPickers of WheelTime.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The wheels sit in a LinearLayout with the app's id "timepicker", so a subclass can build its
 * own WheelTime on them. Confirm hands the chosen date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    private final WheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        LinearLayout timePickerView = new LinearLayout(context);
        timePickerView.setId(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        contentContainer.addView(timePickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelTime = new WheelTime(timePickerView, type);
        setTime(null);
    }

    /**
     * Shows the date on the wheels; null shows today.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setRange(int startYear, int endYear) {
        wheelTime.setRange(startYear, endYear);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag()) && timeSelectListener != null) {
            try {
                timeSelectListener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}

// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves: it hands on to the
// base library's date picker (com.android.baselibrary.widget.pickerview.TimePickerView).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

/**
 * The base library's date picker (Type and OnTimeSelectListener are inherited) whose wheels sit in a layout with the
 * app's id "timepicker", so a subclass can find it and build its own WheelTime on it.
 */
public class TimePickerView extends com.android.baselibrary.widget.pickerview.TimePickerView {

    public TimePickerView(Context context, Type type) {
        super(context, type);
        wheelLayout.setId(context.getResources().getIdentifier("timepicker", "id", context.getPackageName()));
        // WheelTime finds the picker on its wheels' layout.
        wheelLayout.setTag(this);
    }

    protected View findViewById(int id) {
        return wheelLayout.findViewById(id);
    }
}

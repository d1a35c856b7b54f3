package com.android.baselibrary.widget.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The option picker's linked wheels and returned indexes, and the date picker's year range.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void linkedSecondWheelFollowsTheFirstAndConfirmReturnsBothIndexes() {
        // as ChooesePayActivity builds it: dates, then the delivery times of each date
        ArrayList<String> dates = new ArrayList<>(Arrays.asList("今天", "明天"));
        ArrayList<ArrayList<String>> times = new ArrayList<>();
        times.add(new ArrayList<>(Arrays.asList("17:00~18:00", "18:00~19:00")));
        times.add(new ArrayList<>(Arrays.asList("09:00~10:00", "10:00~11:00", "11:00~12:00")));
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        picker.setPicker(dates, times, true);
        picker.setCyclic(false);
        picker.setSelectOptions(0, 1);
        int[] chosen = new int[3];
        picker.setOnoptionsSelectListener((o1, o2, o3) -> {
            chosen[0] = o1;
            chosen[1] = o2;
            chosen[2] = o3;
        });
        NumberPicker dateWheel = wheel(picker, 0);
        NumberPicker timeWheel = wheel(picker, 1);
        assertArrayEquals(new String[]{"17:00~18:00", "18:00~19:00"}, timeWheel.getDisplayedValues());

        turn(dateWheel, 1);
        assertArrayEquals(new String[]{"09:00~10:00", "10:00~11:00", "11:00~12:00"}, timeWheel.getDisplayedValues());
        assertEquals(1, timeWheel.getValue());
        turn(timeWheel, 2);
        picker.show();
        click("确定");
        assertArrayEquals(new int[]{1, 2, 0}, chosen);

        // back on today the third time no longer exists: the last one of today is shown
        turn(dateWheel, 0);
        assertEquals(1, timeWheel.getValue());
    }

    @Test
    public void singleColumnReturnsThePickedRowAndCancelReturnsNothing() {
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        picker.setPicker(new ArrayList<>(Arrays.asList("招商银行", "中国交通银行", "中国建设银行")));
        picker.setLabels(null);
        picker.setSelectOptions(2);
        int[] calls = new int[2];
        picker.setOnoptionsSelectListener((o1, o2, o3) -> {
            calls[0]++;
            calls[1] = o1;
        });
        picker.show();
        click("取消");
        assertEquals(0, calls[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        picker.show();
        click("确定");
        assertArrayEquals(new int[]{1, 2}, calls);
    }

    @Test
    public void datePickerKeepsToItsYearRangeAndReturnsThePickedDay() {
        // as XyRollInfoActivity sets it up: 1880 through this year, no wrapping
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        picker.setRange(1880, thisYear);
        picker.setTime(new Date());
        picker.setCyclic(false);
        Date[] chosen = new Date[1];
        picker.setOnTimeSelectListener(date -> chosen[0] = date);
        NumberPicker yearWheel = wheel(picker, 0);
        assertEquals(1880, yearWheel.getMinValue());
        assertEquals(thisYear, yearWheel.getMaxValue());

        picker.setTime(new GregorianCalendar(thisYear + 5, Calendar.MARCH, 1).getTime());
        assertEquals(thisYear, yearWheel.getValue());
        picker.setTime(new GregorianCalendar(1700, Calendar.MARCH, 1).getTime());
        assertEquals(1880, yearWheel.getValue());

        // the day wheel follows the month: February 2000 has 29 days, February 2001 has 28
        picker.setTime(new GregorianCalendar(2000, Calendar.FEBRUARY, 29).getTime());
        assertEquals(29, wheel(picker, 2).getMaxValue());
        turn(yearWheel, 2001);
        assertEquals(28, wheel(picker, 2).getMaxValue());
        picker.show();
        click("确定");
        assertEquals(new GregorianCalendar(2001, Calendar.FEBRUARY, 28).getTime(), chosen[0]);
    }

    private static NumberPicker wheel(BasePickerView picker, int index) {
        return (NumberPicker) picker.wheelLayout.getChildAt(index);
    }

    /**
     * Sets the wheel the way a finished fling does, telling its listener.
     */
    private static void turn(NumberPicker wheel, int value) {
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static void click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}

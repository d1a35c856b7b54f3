package com.bradelix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bradelix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The relation picker of a contact row: the option chosen on its wheel is handed to the row.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditContacterItemViewTest {

    private CreditContacterItemView row;
    private Dialog picker;
    private View pickerView;

    @Before
    public void openPicker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        row = new CreditContacterItemView(activity, null);
        row.setItems(new String[]{"父母", "配偶", "朋友"}, 7);
        row.findViewById(R.id.tv_credit_relation).performClick();
        picker = ShadowDialog.getLatestDialog();
        pickerView = picker.getWindow().getDecorView();
    }

    private static NumberPicker findWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NumberPicker wheel = findWheel(group.getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmingShowsTheOptionOnTheWheel() {
        findWheel(pickerView).setValue(2);
        pickerView.findViewWithTag("submit").performClick();

        assertEquals("朋友", row.getContactRelation());
        assertFalse(picker.isShowing());
    }

    @Test
    public void cancellingKeepsTheRelationEmpty() {
        findWheel(pickerView).setValue(1);
        pickerView.findViewWithTag("cancel").performClick();

        assertEquals("", row.getContactRelation());
        assertFalse(picker.isShowing());
    }
}

package com.android.baselibrary.widget.snappingstepper;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stepper's bounds and the (value, direction) it reports, as ActionSheetXspView reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SnappingStepperTest {

    @Test
    public void stepsWithinOneToMaxAndReportsNewValueAndDirection() {
        SnappingStepper stepper = new SnappingStepper(RuntimeEnvironment.getApplication(), null);
        List<List<Integer>> calls = new ArrayList<>();
        stepper.setOnValueChangeListener((view, value, status) -> calls.add(Arrays.asList(value, status)));
        stepper.setValue(1);
        stepper.setMaxValue(3);
        ViewGroup row = stepper;
        // [-] value [+]
        row.getChildAt(0).performClick();
        assertEquals(1, stepper.getValue());
        for (int i = 0; i < 3; i++) {
            row.getChildAt(2).performClick();
        }
        assertEquals(3, stepper.getValue());
        row.getChildAt(0).performClick();
        assertEquals(2, stepper.getValue());
        // the steps past a bound tell nothing
        assertEquals(Arrays.asList(Arrays.asList(2, 1), Arrays.asList(3, 1), Arrays.asList(2, -1)), calls);
        // a maximum lowered below the value still lets it step down
        row.getChildAt(2).performClick();
        stepper.setMaxValue(1);
        row.getChildAt(0).performClick();
        assertEquals(2, stepper.getValue());
    }
}

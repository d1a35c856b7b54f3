package com.bradelix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.bradelix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The lottery purchase sheet's count: what the field shows is the count kept, within 1 and the shares left. */
@RunWith(RobolectricTestRunner.class)
public class LotterySnappingStepperViewTest {
    @Test
    public void aCountOutsideItsBoundsIsShownAndReportedClamped() {
        LotterySnappingStepperView stepper = new LotterySnappingStepperView(RuntimeEnvironment.getApplication(), null);
        EditText field = stepper.findViewById(R.id.et_input);
        final List<Integer> reported = new ArrayList<>();
        stepper.setMaxValue(5);
        stepper.setListener(new LotterySnappingStepperView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int val) {
                reported.add(val);
            }
        });

        stepper.setValue(9);
        assertEquals("5", field.getText().toString());
        assertEquals(5, stepper.getValue());

        field.setText("8");
        assertEquals("5", field.getText().toString());
        assertEquals(5, stepper.getValue());

        field.setText("0");
        assertEquals("1", field.getText().toString());
        assertEquals(1, stepper.getValue());
        assertEquals(Integer.valueOf(1), reported.get(reported.size() - 1));
        assertFalse(reported.contains(0));
    }
}

package com.android.baselibrary.widget.snappingstepper.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {

    /**
     * Called whenever the value of the SnappingStepper has changed.
     *
     * @param snappingStepper the SnappingStepper view for which the value has been changed
     * @param value the newly set value
     * @param status 1 for a step up, -1 for a step down
     */
    void onValueChange(View snappingStepper, int value, int status);
}

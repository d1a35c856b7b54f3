package com.android.baselibrary.widget.snappingstepper.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {

    /**
     * Called whenever the value of the SnappingStepper has changed.
     *
     * @param snappingStepper the SnappingStepper view for which the value has been changed
     * @param oldValue the current value
     * @param newValue the newly set value
     */
    void onValueChange(View snappingStepper, int oldValue, int newValue);
}

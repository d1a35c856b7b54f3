// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

/**
 * Told when a picker closes, however it closes; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}

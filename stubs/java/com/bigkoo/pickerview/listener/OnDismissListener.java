// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves: it hands on to the
// base library's picker listener (com.android.baselibrary.widget.pickerview.BasePickerView.OnDismissListener).
package com.bigkoo.pickerview.listener;

/**
 * Told when a picker closes, however it closes; o is the picker.
 */
public interface OnDismissListener extends com.android.baselibrary.widget.pickerview.BasePickerView.OnDismissListener {
}

// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves: an option whose picker
// text is its own; the stand-in OptionsPickerView hands that text on to the base library's picker.
package com.bigkoo.pickerview.model;

/**
 * An option of OptionsPickerView that gives the text the wheel shows for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}

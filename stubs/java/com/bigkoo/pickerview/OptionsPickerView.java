// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves: it hands on to the
// base library's option picker (com.android.baselibrary.widget.pickerview.OptionsPickerView), adding only the
// wheel text of an IPickerViewData option.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * The base library's option picker; its OnOptionsSelectListener, title, dismiss listener and the rest are inherited.
 */
public class OptionsPickerView<T> extends com.android.baselibrary.widget.pickerview.OptionsPickerView<T> {

    public OptionsPickerView(Context context) {
        super(context);
    }

    @Override
    protected String getText(T option) {
        return option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : super.getText(option);
    }
}

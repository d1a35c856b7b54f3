// Stand-in for Android-PickerView 2.1.x (com.bigkoo.pickerview), which no registry serves:
// a one-column option picker on the framework NumberPicker.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

/**
 * Shows the options of setPicker on one wheel; confirm hands the wheel's index to the
 * OnOptionsSelectListener (the second and third indexes are always 0) and closes the picker.
 * The wheel is filled again on show(), so options added to the list later are shown too.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private ArrayList<T> options = new ArrayList<>();
    private String label;
    private boolean cyclic;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        contentContainer.addView(wheel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(ArrayList<T> options) {
        this.options = options;
        fillWheel();
    }

    /**
     * A unit shown after every option; null shows none.
     */
    public void setLabels(String label) {
        this.label = label;
        fillWheel();
    }

    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void show() {
        fillWheel();
        super.show();
    }

    private void fillWheel() {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            T option = options.get(i);
            String text = option instanceof IPickerViewData
                    ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
            texts[i] = label == null ? text : text + label;
        }
        // The displayed values must be cleared before the range shrinks below their count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        wheel.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        // A new range resets wrapping, so it is applied again.
        wheel.setWrapSelectorWheel(cyclic);
    }

    @Override
    public void onClick(View v) {
        // With no options there is no index to hand on.
        if ("submit".equals(v.getTag()) && optionsSelectListener != null && !options.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
        }
        dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}

package com.android.baselibrary.widget.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Picks one option, or an option and one of the sub-options linked to it: with linkage the second
 * wheel shows the list of options2 at the first wheel's index and follows it. Confirm hands the
 * indexes to the OnOptionsSelectListener (0 for a wheel that is not used).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private ArrayList<T> options1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2;
    private boolean linkage;
    private String label;
    private boolean cyclic;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheel2 != null && linkage) {
                    fillWheel(wheel2, options2.get(newVal), null);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1) {
        this.options1 = options1;
        fillWheel(wheel1, options1, label);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        this.options2 = options2;
        this.linkage = linkage;
        if (wheel2 == null) {
            wheel2 = addWheel();
        }
        setPicker(options1);
        fillWheel(wheel2, options2.get(linkage ? wheel1.getValue() : 0), null);
    }

    /**
     * A unit shown after every option of the first wheel; null shows none.
     */
    public void setLabels(String label) {
        this.label = label;
        fillWheel(wheel1, options1, label);
    }

    public void setSelectOptions(int option1) {
        wheel1.setValue(option1);
        if (wheel2 != null && linkage) {
            fillWheel(wheel2, options2.get(wheel1.getValue()), null);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
        wheel2.setValue(option2);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel1.setWrapSelectorWheel(cyclic);
        if (wheel2 != null) {
            wheel2.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * Keeps the wheel's index where the new list still has it, else moves it to the last option.
     */
    private void fillWheel(NumberPicker wheel, ArrayList<T> options, String label) {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = label == null ? getText(options.get(i)) : getText(options.get(i)) + label;
        }
        // The shown texts must be cleared before the range shrinks below their count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(texts.length - 1, 0));
        wheel.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        // A new range resets wrapping.
        wheel.setWrapSelectorWheel(cyclic);
    }

    /**
     * The text the wheels show for an option.
     */
    protected String getText(T option) {
        return String.valueOf(option);
    }

    @Override
    protected void onSubmit() {
        // An empty list has no index to hand on.
        if (optionsSelectListener == null || options1.isEmpty()
                || (wheel2 != null && options2.get(linkage ? wheel1.getValue() : 0).isEmpty())) {
            return;
        }
        optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}

/*
 * A named area whose picker label is its name field.
 */
package com.bradelix.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class SubAreaModel implements IPickerViewData, Serializable {

    public String name;

    @Override
    public String getPickerViewText() {
        // A null name gives the picker a null label.
        return this.name;
    }
}

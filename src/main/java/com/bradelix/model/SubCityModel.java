/*
 * A named city whose sub list holds its SubAreaModel areas; the picker label is the name field.
 */
package com.bradelix.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SubCityModel implements IPickerViewData, Serializable {

    public String name;

    public List<SubAreaModel> sub;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}

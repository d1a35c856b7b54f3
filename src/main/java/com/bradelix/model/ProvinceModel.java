/*
 * Represents a province with a list of sub-cities and a type, usable as an entry in a pickerview
 * picker.
 */
package com.bradelix.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements IPickerViewData, Serializable{
    public String name;
    public List<SubCityModel> sub;
    public String type;

    public ProvinceModel() {

    }

    public ProvinceModel(String name, List<SubCityModel> sub, String type) {
        this.name = name;
        this.sub = sub;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ProvinceModel{" +
                "name='" + name + '\'' +
                ", sub=" + sub +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}

/*
 * A plain key and value pair of Strings, not Serializable.
 */
package com.bradelix.model;

public class EffectModel {
    public String key;
    public String value;

    public EffectModel() {

    }

    public EffectModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * Holds one logistics tracking step: a timestamp string and a state text, both set by the
 * constructor.
 */
package com.bradelix.model;

import java.io.Serializable;

public class LogisticeItemModel implements Serializable {
    public String datetime;
    public String state;
    public LogisticeItemModel(String datetime, String state) {
        this.datetime = datetime;
        this.state = state;
    }

    @Override
    public String toString() {
        // Both values are wrapped in single quotes, so a null field prints as 'null' inside the
        // quotes.
        return "LogisticeItemModel{" +
                "datetime='" + datetime + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}

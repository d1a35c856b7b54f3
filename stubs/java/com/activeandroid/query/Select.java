// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: starts a query for rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}

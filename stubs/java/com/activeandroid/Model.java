// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: a row of the table
// named by the subclass's @Table.
package com.activeandroid;

/**
 * save() inserts the model the first time and updates its row afterwards; delete() removes it.
 */
public abstract class Model {

    private Long id;

    public final Long getId() {
        return id;
    }

    final void setId(Long id) {
        this.id = id;
    }

    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        if (id == null) {
            id = ActiveAndroid.getDatabase().insertOrThrow(info.tableName, null, info.toValues(this));
        } else {
            ActiveAndroid.getDatabase().update(info.tableName, info.toValues(this),
                    TableInfo.ID + " = ?", new String[]{String.valueOf(id)});
        }
        return id;
    }

    public final void delete() {
        TableInfo info = TableInfo.of(getClass());
        ActiveAndroid.getDatabase().delete(info.tableName, TableInfo.ID + " = ?",
                new String[]{String.valueOf(id)});
        id = null;
    }
}

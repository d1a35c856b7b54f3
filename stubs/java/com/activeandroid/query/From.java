// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the rows of one
// model's table, narrowed by where clauses whose values are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Several where(...) calls must all hold. For a Select, execute() returns the matching rows as
 * models and executeSingle() the first of them or null; for a Delete, execute() removes the
 * matching rows and returns no models.
 */
public final class From {

    private final Class<? extends Model> table;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;

    From(Class<? extends Model> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    /**
     * clause has a "?" for each arg, e.g. where("schoolId = ?", id).
     */
    public From where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            this.args.add(String.valueOf(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(table);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (delete) {
            db.delete(info.tableName, whereClause(), whereArgs());
            return Collections.emptyList();
        }
        return query(info, db, null);
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = query(TableInfo.of(table), ActiveAndroid.getDatabase(), "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> query(TableInfo info, SQLiteDatabase db, String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = db.query(info.tableName, null, whereClause(), whereArgs(), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T row = (T) info.fromCursor(cursor);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private String whereClause() {
        return where.length() == 0 ? null : where.toString();
    }

    private String[] whereArgs() {
        return args.isEmpty() ? null : args.toArray(new String[args.size()]);
    }
}

// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves: the table of a model
// class, read from its @Table and @Column annotations.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each row has the key column "Id". Columns hold String, whole numbers, booleans (0/1), decimals,
 * Date (milliseconds) and byte[]. A table is created when its model is first used, and columns a
 * model has but the table lacks are added.
 */
public final class TableInfo {

    public static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> INFOS = new HashMap<>();
    private static final Set<Class<?>> CREATED = new HashSet<>();

    /**
     * The table's name, quoted for SQL.
     */
    public final String tableName;
    private final Class<? extends Model> type;
    private final List<Field> fields = new ArrayList<>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        tableName = "\"" + type.getAnnotation(Table.class).name() + "\"";
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    /**
     * The table of the type, created in the database if this is its first use since initialize.
     */
    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        if (CREATED.add(type)) {
            info.create(ActiveAndroid.getDatabase());
        }
        return info;
    }

    static synchronized void forgetCreatedTables() {
        CREATED.clear();
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    private void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", \"").append(columnName(field)).append("\" ").append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(")").toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            if (!existing.contains(columnName(field))) {
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN \"" + columnName(field) + "\" "
                        + sqlType(field.getType()));
            }
        }
    }

    private static String sqlType(Class<?> c) {
        if (c == String.class) {
            return "TEXT";
        }
        if (c == float.class || c == Float.class || c == double.class || c == Double.class) {
            return "REAL";
        }
        if (c == byte[].class) {
            return "BLOB";
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == Date.class) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("no column type for " + c.getName());
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                String name = columnName(field);
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else {
                    values.put(name, (byte[]) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * A new model holding the cursor's current row.
     */
    public Model fromCursor(Cursor cursor) {
        try {
            java.lang.reflect.Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
            for (Field field : fields) {
                int index = cursor.getColumnIndexOrThrow(columnName(field));
                Class<?> c = field.getType();
                if (cursor.isNull(index)) {
                    if (!c.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (c == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (c == int.class || c == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (c == long.class || c == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (c == short.class || c == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (c == byte.class || c == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (c == float.class || c == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (c == double.class || c == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (c == boolean.class || c == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (c == Date.class) {
                    field.set(model, new Date(cursor.getLong(index)));
                } else {
                    field.set(model, cursor.getBlob(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build a " + type.getName() + " from a row", e);
        }
    }
}

/*
 * Wraps a private SharedPreferences file named "octopus_prefs_file" for typed writes, untyped
 * reads and removals. OctopusSdk uses it to read and clear a stored crash log.
 */
package cn.lorreren.octopus.aspirit.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("octopus_prefs_file", Context.MODE_PRIVATE);
    }

    /**
     * Dispatches on the runtime type. Values of any other type, or null, write nothing, though
     * apply still runs; apply commits asynchronously.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    /**
     * Reads the whole map and casts without checking, so the stored value's type must match T. The
     * default is returned only when the key is absent.
     */
    public <T> T get(String key, T defaultObject) {
        Map<String, ?> all = prefs.getAll();
        Object o = all.get(key);
        return (T) (o == null ? defaultObject : o);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

}

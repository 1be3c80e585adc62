/*
 * Reads and writes typed preference values without the caller choosing a getter or setter: get
 * picks the getter from the runtime class of the default, put picks the setter from the value's
 * class. Both accept String, Integer, Long, Boolean and Float; anything else, null included,
 * throws IllegalArgumentException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Pair;

/** Values in the app's default SharedPreferences file, read and written by their type. */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    private static SharedPreferences preferences(Context context) {
        // The same file name the platform's default preferences use, private to the app.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value for key, read as the type of defaultValue, or defaultValue when unset. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences prefs = preferences(context);
        Object value;
        // Example: get(ctx, "count", 0) takes the Integer branch and calls getInt; a value stored
        // as another type makes SharedPreferences throw ClassCastException, so a Long needs a
        // default such as 0L.
        if (defaultValue instanceof String) {
            value = prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defaultValue);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        return (T) value;
    }

    /** Stores the pair's value under the pair's key, by the value's type. */
    public static void put(Context context, Pair entry) {
        // A key that is not a String throws ClassCastException here, before anything is written.
        String key = (String) entry.getFirst();
        Object value = entry.getSecond();
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type for " + key);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }
}

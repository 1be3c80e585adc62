package com.bumptech.glide;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/** Lazies, navigation hosts, the keyguard, the app's SharedPreferences and index checks. */
public final class e_2 {
    private e_2() {
    }

    /** A lazy value with the given thread-safety mode. */
    public static Lazy B(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /**
     * The navigation host with the given tag, made for graphResId in the main container
     * (2131362290) when the fragment manager has none yet.
     */
    public static NavHostFragment C(FragmentManager fragmentManager, String tag, int graphResId) {
        NavHostFragment existing = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        NavHostFragment navHost = NavHostFragment.create(graphResId);
        fragmentManager.beginTransaction().add(2131362290, navHost, tag).commitNow();
        return navHost;
    }

    /** The keyguard manager, or null when the device has none. */
    public static KeyguardManager u(Context context) {
        Object service = context.getSystemService(Context.KEYGUARD_SERVICE);
        return service instanceof KeyguardManager ? (KeyguardManager) service : null;
    }

    /** True when the device is secured with a PIN, pattern or password. */
    public static boolean x(Context context) {
        KeyguardManager keyguardManager = u(context);
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value for key, read as the type of defaultValue, or defaultValue when unset. */
    @SuppressWarnings("unchecked")
    public static <T> T p(Context context, String key, T defaultValue) {
        SharedPreferences prefs = preferences(context);
        Object value;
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
    public static void H(Context context, Pair entry) {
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
        editor.apply();
    }

    /** Checks that index is a valid element index of a list of the given size. */
    public static int f(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index < 0
                    ? "index (" + index + ") must not be negative"
                    : "index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Checks that start..end is a valid range of a list of the given size. */
    public static void i(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = "start index (" + start + ") must not be " + (start < 0 ? "negative" : "greater than size (" + size + ")");
            } else if (end < 0 || end > size) {
                message = "end index (" + end + ") must not be " + (end < 0 ? "negative" : "greater than size (" + size + ")");
            } else {
                message = "end index (" + end + ") must not be less than start index (" + start + ")";
            }
            throw new IndexOutOfBoundsException(message);
        }
    }
}

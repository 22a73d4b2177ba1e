/*
 * Static helpers that read and write SharedPreferences files chosen by name. They use the
 * Application given to init or, before init runs, Utils.getApp(). put picks the editor method from
 * the value's runtime type and saves with apply. get picks the reader from the default value's
 * type, so the default doubles as the type tag. Other objects are written as Gson JSON strings and
 * read back with getObject.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

/**
 * Values kept in named SharedPreferences files. Objects other than primitives and strings are
 * kept as JSON.
 */
public class PrefStore {

    /**
     * Set by init; while it is still null, prefs falls back to Utils.getApp().
     */
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static SharedPreferences prefs(String name) {
        Context ctx = context != null ? context : Utils.getApp();
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean contains(String name, String key) {
        return prefs(name).contains(key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String name, String key, T defaultValue) {
        SharedPreferences prefs = prefs(name);
        // A missing key returns the default as given, null included, before any type is looked at.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        Object value;
        // The default's runtime type chooses the getter; a null default, or any type not listed,
        // falls through to getString.
        if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defaultValue);
        } else {
            value = prefs.getString(key, (String) defaultValue);
        }
        // T must match what was stored, because each getter above reads only values of its own
        // type.
        return (T) value;
    }

    public static void put(String name, String key, Object value) {
        SharedPreferences.Editor editor = prefs(name).edit();
        // A null value removes the key, so a later get returns the caller's default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Any other object is stored as a JSON string; getObject turns it back into an object,
            // while get returns the raw string.
            editor.putString(key, new Gson().toJson(value));
        }
        // apply saves in the background, but the in-memory preferences already hold the new value
        // when put returns.
        editor.apply();
    }

    public static Boolean getBoolean(String name, String key, Boolean defaultValue) {
        return get(name, key, defaultValue);
    }

    public static Integer getInt(String name, String key, Integer defaultValue) {
        return get(name, key, defaultValue);
    }

    public static Long getLong(String name, String key, Long defaultValue) {
        return get(name, key, defaultValue);
    }

    public static String getString(String name, String key, String defaultValue) {
        return get(name, key, defaultValue);
    }

    public static <T> T getObject(String name, String key, Class<T> type) {
        // A missing key gives null, never a default object.
        String json = prefs(name).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * The primitive is boxed, so put takes the matching typed branch; for example, true goes to
     * putBoolean.
     */
    public static void putBoolean(String name, String key, boolean value) {
        put(name, key, value);
    }

    public static void putInt(String name, String key, int value) {
        put(name, key, value);
    }

    public static void putLong(String name, String key, long value) {
        put(name, key, value);
    }

    public static void putString(String name, String key, String value) {
        put(name, key, value);
    }
}

/*
 * Implements the store on one private SharedPreferences file with a fixed name, created lazily as
 * a process-wide singleton. Writes go through put, which chooses the typed editor method from the
 * value's runtime class and applies the change asynchronously. Reads go through getValue, which
 * chooses the typed getter from a ValueType and casts the result to whatever the caller expects.
 */
package com.priverel.xiandong.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 将数据存到应用的沙盒目录dataDir下，跟应用共生死
 */
public class PreferenceStoreImpl implements PreferenceStore {
    private static PreferenceStore instance = null;
    private static final Object lock = new Object();

    public static PreferenceStore getInstance(Context context) {

        // Only the first call's context is used to open the file, and any later context is
        // ignored.
        synchronized (lock) {
            if (instance == null) {
                init(context, "xdshared_preferences");
            }
        }

        return instance;
    }

    private static synchronized void init(Context context, String sharePreferenceFileName) {

        if (instance == null) {
            instance = new PreferenceStoreImpl(context, sharePreferenceFileName);
        }
    }

    private SharedPreferences prefs;

    public PreferenceStoreImpl(Context context, String sharePreferenceFileName) {
        prefs = context.getSharedPreferences(sharePreferenceFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        putValue(editor, key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after put already sees the new value.
        editor.apply();
    }

    public <T>T getValue(String key, ValueType type) {
        // This cast is unchecked, so asking for the wrong type gives a ClassCastException at the
        // caller's assignment rather than here.
        return (T) readValue(key, type);
    }

    @Override
    public void remove2(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void clear2() {
        prefs.edit().clear().apply();
    }

    @Override
    public String getString(String key) {
        return getValue(key, ValueType.STRING);
    }

    @Override
    public int getInt(String key) {
        // A missing key yields -1, which cannot be told apart from a stored -1.
        return (int) getValue(key, ValueType.INTEGER);
    }

    private void putValue(SharedPreferences.Editor editor, String key, Object obj) {
        // A null key, a null value or any other type, such as Double, falls through every branch,
        // and the editor applies no change.
        if (key != null) {
            if (obj instanceof Integer) {
                editor.putInt(key, (Integer) obj);
            } else if (obj instanceof Long) {
                editor.putLong(key, (Long) obj);
            } else if (obj instanceof Boolean) {
                editor.putBoolean(key, (Boolean) obj);
            } else if (obj instanceof Float) {
                editor.putFloat(key, (Float) obj);
            } else if (obj instanceof Set) {
                editor.putStringSet(key, (Set<String>) obj);
            } else if (obj instanceof String) {
                editor.putString(key, String.valueOf(obj));
            }
        }
    }

    private Object readValue(String key, ValueType valueType) {
        Object obj = null;
        switch (valueType) {
            case INTEGER:
                obj = prefs.getInt(key, -1);
                break;
            case FLOAT:
                obj = prefs.getFloat(key, -1);
                break;
            case BOOLEAN:
                obj = prefs.getBoolean(key, false);
                break;
            case LONG:
                obj = prefs.getLong(key, -1);
                break;
            case STRING:
                obj = prefs.getString(key, null);
                break;
            case STRING_SET:
                obj = prefs.getStringSet(key, null);
                break;
        }
        return obj;
    }
}

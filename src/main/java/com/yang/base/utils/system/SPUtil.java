/*
 * Static SharedPreferences helper over one private file. Booleans are stored as booleans, and any
 * other value is stored as its toString text.
 */
package com.yang.base.utils.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.yang.base.base.BaseApp;

/**
 * SharedPreferences 存取：Boolean 按 boolean 存取，其余按 String
 */
public final class SPUtil {
    private static final String FILE_NAME = "share_data";

    private SPUtil() {
    }

    private static SharedPreferences sp() {
        // Needs BaseApp.onCreate to have run, since it takes the context from there.
        return BaseApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Numbers and other objects become text, so 5 is stored as "5" and read back as a
            // String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes in the background and returns at once.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultValue);
        }
        // A non-Boolean default is cast to String, so it must be a String or null.
        return sp().getString(key, (String) defaultValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clearAll() {
        sp().edit().clear().apply();
    }
}

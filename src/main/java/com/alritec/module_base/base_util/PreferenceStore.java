package com.alritec.module_base.base_util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value settings kept in the app's shared preferences. A value is stored with the type
 * it has (String, Integer, Boolean, Float, Long; anything else as its text) and read back with
 * the type of the default given.
 */
public class PreferenceStore {

    static final String FILE_NAME = "app_config";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultValue when the key is unset. E.g. get(ctx, "volume", 100)
     * returns an Integer.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}

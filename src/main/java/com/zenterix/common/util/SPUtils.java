/*
 * Reads and writes the app's share_data preferences through JDApplication, so its onCreate must
 * have run first. put chooses the editor method from the value's runtime type and get chooses the
 * getter from the default's type, so a key has to be read with a default of the type it was
 * written with; a mismatch makes the preferences getter throw ClassCastException.
 */
package com.zenterix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenterix.common.JDApplication;

/**
 * SharedPreferences 存取，取值类型由默认值决定
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return JDApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Every other type, null included, is stored via String.valueOf, so null becomes the
            // text "null" and a Double becomes its decimal text.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate get already sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type that is not a String fails this cast; a null default gives
        // null for a missing key.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}

/*
 * Stores and reads simple values in private SharedPreferences files. Booleans stay booleans and
 * every other value is saved as its toString, so get returns a Boolean for a Boolean default and a
 * String otherwise.
 */
package com.example.flashwhite.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. A null file name means the app's "config_info" file.
 */
public class SPUtils {
    public static final String FILE_NAME = "config_info";

    public static SharedPreferences getSharedPreference(Context context, String fileName) {
        return context.getSharedPreferences(fileName == null ? FILE_NAME : fileName, Context.MODE_PRIVATE);
    }

    /**
     * Stores a boolean as a boolean, anything else as a string.
     */
    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreference(context, fileName).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // An Integer 5 is saved as "5" and must be read back with a string default. A null
            // value removes the key, as SharedPreferences treats putString with null.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes synchronously, so the value is stored before put returns.
        editor.commit();
    }

    /**
     * Reads a boolean when the default is one, else a string.
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreference(context, fileName);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}

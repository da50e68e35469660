/*
 * All calls share one private preferences file, opened by name each time.
 */
package com.dorromex.styk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one shared preferences file.
 */
public class PreferencesUtils {
    /**
     * Renaming this leaves values already saved under the old name unread.
     */
    private static final String NAME = "styk";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null when the key was never saved.
        return get(context).getString(key, null);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return get(context).getBoolean(key, defaultValue);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public static void putString(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }
}

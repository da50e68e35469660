/*
 * Saves one string setting with the application's static context, sparing callers a Context.
 */
package com.dorromex.styk.util;

import com.dorromex.styk.KBXTApplication;

public class PreferenceUtils {

    public static void putString(String key, String value) {
        PreferencesUtils.putString(KBXTApplication.context, key, value);
    }
}

/*
 * Reads and writes int settings in the default shared preferences of the given context. putInt
 * saves with apply, so the call returns at once and the value reaches disk in the background.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

// The app's settings, kept in its default shared preferences
public class Prefs {

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}

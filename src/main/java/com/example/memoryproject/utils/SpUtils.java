/*
 * Every method opens the same private SharedPreferences file by name, so all values share one key
 * space. Writes use apply, which saves to disk in the background, while reads in the same process
 * see the new value at once.
 */
package com.example.memoryproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (token, user and clan ids, ...) in one SharedPreferences file.
 */
public class SpUtils {

    private static final String FILE_NAME = "memory_project";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, the same as an empty value that was stored. Use
        // contains to tell the two apart.
        return getSp(context).getString(key, "");
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return getSp(context).getInt(key, 0);
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}

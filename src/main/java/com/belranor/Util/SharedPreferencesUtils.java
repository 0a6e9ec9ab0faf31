/*
 * Stores and reads string values in a private preferences file named config. Each call reopens
 * that file and caches the handle in a shared static field.
 */
package com.belranor.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：存储类
 */

public class SharedPreferencesUtils {
    static SharedPreferences sharedPreferences;

    public static void setSharedPreferences(Context context, String key, String data) {
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously, blocking the caller until the value is saved.
        sharedPreferences.edit().putString(key, data).commit();
    }

    public static String getSharedPreferences(Context context, String key) {
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key yields an empty string, so absence looks the same as a stored empty value.
        return sharedPreferences.getString(key, "");
    }

    /**
     * Unlike the other methods, this is an instance method, so it needs an object to call it.
     */
    public void clearSharedPreferencesData(Context context) {
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
    }
}

/*
 * Static wrapper over one private SharedPreferences file named gke_sp. initialize must run before
 * any getter or setter, because until then sPreferences is null and every call throws.
 */
package com.jallaza.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类，使用前先在Application中调用initialize
 */
public class GkeSPUtils {
    private static final String SP_NAME = "gke_sp";

    private static SharedPreferences sPreferences;

    public static void initialize(Context context) {
        // The application context is stored, so no activity is held for the life of the process.
        sPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but getters see the new value at once. This also
        // holds for setBoolean and setInteger.
        sPreferences.edit().putString(key, value).apply();
    }

    /**
     * 未保存时返回空字符串
     */
    public static String getString(String key) {
        return sPreferences.getString(key, "");
    }

    public static void setBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences.getBoolean(key, defValue);
    }

    public static void setInteger(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 未保存时返回0
     */
    public static int getInteger(String key) {
        return sPreferences.getInt(key, 0);
    }
}

package com.evsavia.mobileoffice.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（与 AppSetting 同一文件 config）
 */
public class SPUtil {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        return getSp(context).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        getSp(context).edit().putFloat(key, value).commit();
    }
}

// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.SPUtils): the default preference file
// "spUtils" of the app, backed by the platform SharedPreferences. getString returns "" for an unset
// key and getBoolean false, as the callers expect.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private static SPUtils sInstance;

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}

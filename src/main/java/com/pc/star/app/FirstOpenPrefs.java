package com.pc.star.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alritec.module_base.BaseApplication;

/**
 * Whether the user has yet to agree to the user agreement: true until SplashAc records the
 * agreement.
 */
public class FirstOpenPrefs {
    private static final String PREFS_NAME = "first_open";
    private static final String KEY_FIRST_OPEN = "first_open";

    public static boolean isFirstOpen() {
        return prefs().getBoolean(KEY_FIRST_OPEN, true);
    }

    public static void setFirstOpen(boolean firstOpen) {
        prefs().edit().putBoolean(KEY_FIRST_OPEN, firstOpen).apply();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

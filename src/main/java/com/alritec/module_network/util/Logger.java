package com.alritec.module_network.util;

import android.util.Log;

import com.alritec.module_network.NetworkBuildConfig;

/**
 * Debug log of the app; silent in a release build.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        if (NetworkBuildConfig.debug) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}

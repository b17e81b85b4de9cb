/*
 * Reads the app's version name from its own package info.
 */
package com.pc.star.app.util;

import android.content.Context;

public class AppVersionUtils {
    /**
     * 获取应用当前版本名称
     */
    public static String getVersionName(Context ctx) {
        // Stays empty if the package lookup throws.
        String versionName = "";
        try {
            versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
}

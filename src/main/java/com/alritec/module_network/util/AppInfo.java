/*
 * Answers questions about the running app and the device from the package manager and Build: name,
 * channel, OS release, version name and code, and whether a package is installed. Lookups that
 * fail with NameNotFoundException fall back to an empty string, 0, null or false instead of
 * throwing. The no-argument getVersionCode takes its context from HttpHeaderManager's singleton.
 */
package com.alritec.module_network.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alritec.module_network.HttpHeaderManager;

/**
 * Facts about this app and the device, read from the package manager.
 */
public class AppInfo {
    private static final String CHANNEL_KEY = "CHANNEL";

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The label is a CharSequence. String.valueOf turns it into a String, and would turn a
        // null label into the text "null".
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * The channel named by the manifest's CHANNEL meta-data; empty when it names none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                // Bundle.get returns an Object, so String.valueOf turns any stored type, such as
                // an integer written in the manifest, into text.
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersionCode() {
        // For callers without a Context. It reads the version code with the context held by
        // HttpHeaderManager.
        return getVersionCode(HttpHeaderManager.getInstance().getContext());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra detail, because only whether the lookup throws matters. On
            // Android 11 and later, a package hidden by package-visibility rules is also reported
            // as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

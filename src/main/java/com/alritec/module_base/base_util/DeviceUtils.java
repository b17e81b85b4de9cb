/*
 * Answers questions about the running device from build data: MIUI detection through three system
 * property keys read via BuildProperties, a reflective probe for a hasSmartBar method on Build,
 * SDK level thresholds, and brand checks on a "BRAND MODEL" string. Each method is static and
 * stands alone, and the two detection methods return false instead of throwing when a lookup
 * fails.
 */
package com.alritec.module_base.base_util;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceUtils {

    private static final String MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE = "ro.miui.internal.storage";

    public static boolean isMiui() {
        boolean result = false;
        try {
            BuildProperties prop = BuildProperties.newInstance();
            // One of the three keys giving a non-null value is enough, and an IOException from
            // creating or reading the properties leaves result false.
            if(prop.getProperty(MIUI_VERSION_CODE, null) != null || prop.getProperty(MIUI_VERSION_NAME, null) != null || prop.getProperty(MIUI_STORAGE, null) != null){
                result = true;
            }
        } catch (IOException e) {
        }
        return result;
    }

    public static boolean hasSmartBar(){
        boolean result = false;
        try {
            // getMethod finds only public methods and throws when none exists, so any failed
            // lookup ends in the catch and returns false.
            Method method = Build.class.getMethod("hasSmartBar");
            if(method != null){
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static boolean isApi16OrLater(){
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isApi19OrLater(){
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isApi21OrLater(){
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isApi23OrLater(){
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isApi24OrLater(){
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isJellyBeanOrLater(){
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isLollipopOrLater(){
        return Build.VERSION.SDK_INT >= 21;
    }

    public static String getDeviceName(){
        return Build.BRAND + " " +  Build.MODEL;
    }

    public static boolean isSamsung(){
        // contains is case-sensitive, so only a lowercase "samsung" in the brand or model matches.
        String name = getDeviceName();
        if(name.contains("samsung")){
            return true;
        }
        return false;
    }

    public static boolean isHuaweiOrHonour(){
        String name = getDeviceName();
        // This is the same case-sensitive substring test, true when either lowercase word appears.
        return name.contains("huawei") || name.contains("honour");
    }

}

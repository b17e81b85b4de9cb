/*
 * Looks up the NetEase IM app key from manifest meta-data, choosing the domestic or the overseas
 * key by a server setting stored in shared preferences. Both values are cached in static fields
 * after the first successful read, so later changes to the preference are not seen until the
 * process restarts.
 */
package com.pc.star.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 模块内部配置类，用于获取AppKey
 */
public class ImKitConfig {

    private static String cachedAppKey;
    private static int cachedServerConfig = -1;

    public static String getAppKey(Context context) {
        if (cachedAppKey != null) {
            return cachedAppKey;
        }
        try {
            if (context != null) {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    // A setting of 0, which is also the default when none is stored, selects
                    // APP_KEY_META; any other value, such as SERVER_CONFIG_OVERSEA (1), selects
                    // the overseas key.
                    String key = (getServerConfig(context) == 0) ? ImKitConstants.APP_KEY_META : ImKitConstants.OVERSEA_APP_KEY_META;
                    cachedAppKey = ai.metaData.getString(key);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null meta-data bundle, leaves the cache null, so
            // the next call tries again.
            e.printStackTrace();
        }
        return cachedAppKey;
    }

    public static int getServerConfig(Context context) {
        if (cachedServerConfig < 0) {
            cachedServerConfig = getConfigPrefs(context).getInt(ImKitConstants.SERVER_CONFIG_PREFS, 0);
        }
        return cachedServerConfig;
    }

    public static SharedPreferences getConfigPrefs(Context context) {
        final String SP_NAME = ImKitConstants.CONFIG_INFO_PREFS;
        return context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static float toMegabytes(long bytes) {
        // Divides by 1,048,576, so 5,242,880 bytes gives 5.0.
        return bytes / (1024.0f * 1024.0f);
    }
}

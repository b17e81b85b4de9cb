/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceInfo {
    public static final DeviceIdHelper deviceIdHelper = new DeviceIdHelper();

    private DeviceInfo() {
    }

    public static final class DeviceIdHelper {
        private static String cached;

        /** A random id made once per install and kept in the app's preferences; "" without a context. */
        public static synchronized String getDeviceId(Context context) {
            if (cached != null) {
                return cached;
            }
            if (context == null) {
                return "";
            }
            SharedPreferences sp = context.getSharedPreferences("bugly_device", Context.MODE_PRIVATE);
            String id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device_id", id).apply();
            }
            cached = id;
            return id;
        }
    }
}

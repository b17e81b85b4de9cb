/*
 * Keeps per-device values in a private SharedPreferences file, where DeviceIdStore writes the
 * device id and the bound user id under fixed keys.
 */
package com.alritec.module_base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备信息
 */
public class DeviceConfig {

    /**
     * 设备 id（OAID）和绑定到本设备的用户 id，存在 SharedPreferences 里。
     */
    public static class DeviceIdStore {
        private static final String PREFS_NAME = "device_config";
        private static final String KEY_DEVICE_ID = "device_id";
        private static final String KEY_USER_ID = "user_id";

        public static void saveDeviceId(String deviceId) {
            prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }

        /** 登录后把用户 id 记到本设备上 */
        public static void bindUserId(String userId) {
            prefs().edit().putString(KEY_USER_ID, userId).apply();
        }

        private static SharedPreferences prefs() {
            // BaseApplication.onCreate must already have run, because getInstance() is null until
            // then.
            return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }
}

/*
 * Wraps one SharedPreferences file. The three login strings are read and written straight through
 * the preferences, while user info and common config are kept in fields that are loaded from JSON
 * once in the constructor and written back as JSON on every save. getInstance builds the single
 * instance lazily with double-checked locking, using the application context. clearUserData
 * removes the login keys and the in-memory user info but leaves common config in both memory and
 * storage.
 */
package com.alritec.module_base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.base_api.res_data.ConfigBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.google.gson.Gson;

/**
 * 登录信息缓存：token、账号（用户 id）、云信密码、用户资料，以及接口下发的通用配置。
 * 都存在 SharedPreferences 里，重启后还在；clearUserData 清掉登录信息（通用配置保留）。
 */
public class UserCache {
    private static final String PREFS_NAME = "user_cache";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_IM_PASSWORD = "im_password";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_COMMON_CONFIG = "common_config";

    /**
     * volatile so that the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile UserCache instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private UserInfo userInfo;
    private ConfigBean commonConfig;

    private UserCache(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing or unparsable stored value yields null here, so a logged-out or corrupted
        // store starts with no user info and an empty common config from the getter.
        userInfo = fromJson(prefs.getString(KEY_USER_INFO, null), UserInfo.class);
        commonConfig = fromJson(prefs.getString(KEY_COMMON_CONFIG, null), ConfigBean.class);
    }

    public static UserCache getInstance() {
        if (instance == null) {
            synchronized (UserCache.class) {
                if (instance == null) {
                    instance = new UserCache(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // Returns an empty string, not null, when no token has been saved or after clearUserData.
        return prefs.getString(KEY_TOKEN, "");
    }

    public void saveToken(String token) {
        // apply writes to disk asynchronously, but the in-memory map updates at once, so a
        // following getToken already sees the new value.
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    public void saveAccount(String account) {
        prefs.edit().putString(KEY_ACCOUNT, account).apply();
    }

    public String getImPassword() {
        return prefs.getString(KEY_IM_PASSWORD, "");
    }

    public void saveImPassword(String imPassword) {
        prefs.edit().putString(KEY_IM_PASSWORD, imPassword).apply();
    }

    /** 未登录时为 null */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Saving null puts a null string, which removes the key, so the next start also reads
        // null.
        prefs.edit().putString(KEY_USER_INFO, userInfo == null ? null : gson.toJson(userInfo)).apply();
    }

    /** 还没取到配置时给一份空配置，不返回 null */
    public ConfigBean getCommonConfig() {
        if (commonConfig == null) {
            // A new empty ConfigBean is built on every call while none is cached, so changes made
            // to the returned object are not kept.
            return new ConfigBean("", "", "", "", "");
        }
        return commonConfig;
    }

    public void saveCommonConfig(ConfigBean config) {
        this.commonConfig = config;
        prefs.edit().putString(KEY_COMMON_CONFIG, config == null ? null : gson.toJson(config)).apply();
    }

    /** 退出登录：清掉 token、账号、云信密码和用户资料 */
    public void clearUserData() {
        userInfo = null;
        prefs.edit()
                .remove(KEY_TOKEN)
                .remove(KEY_ACCOUNT)
                .remove(KEY_IM_PASSWORD)
                .remove(KEY_USER_INFO)
                .apply();
    }

    /**
     * Empty or null JSON and any runtime failure from Gson, such as malformed JSON, both give null
     * instead of throwing.
     */
    private <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

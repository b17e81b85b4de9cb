/*
 * Keeps one lazily created instance whose saveLogin spreads a login result across the app. The
 * access token becomes the HTTP authorization header and is cached along with the profile, IM
 * password and account. The account string is then passed to the analytics trackers and the device
 * ID store.
 */
package com.alritec.module_login;

import com.alritec.module_base.DeviceConfig;
import com.alritec.module_base.bus.AnalyticsTracker;
import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.HttpHeaderManager;
import com.umeng.analytics.MobclickAgent;

public class LoginManager {
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void saveLogin(LoginBean data) {
        // String concatenation turns the numeric user ID into text, for example 1024 becomes
        // "1024". That same string is the cached account, the analytics user ID and the device
        // binding.
        String account = data.getProfile().getUserId() + "";
        HttpHeaderManager.getInstance().setAuthorization(data.getAccessTokenData().getAccessToken());
        UserCache.getInstance().saveUserInfo(data.getProfile());
        UserCache.getInstance().saveToken(data.getAccessTokenData().getAccessToken());
        UserCache.getInstance().saveImPassword(data.getImPassword());
        UserCache.getInstance().saveAccount(account);
        AnalyticsTracker.getInstance().setUserId(account);
        MobclickAgent.onProfileSignIn(account);
        DeviceConfig.DeviceIdStore.bindUserId(account);
    }

    public void clearLogin(LoginBean data) {

    }
}

/*
 * Process-wide singleton that keeps the current user's extension info and the youth-mode flag in
 * memory only, so both are lost when the process dies.
 */
package com.alritec.module_base.bus;

import com.alritec.module_base.base_api.res_data.UserInfoExt;

/**
 * 当前用户的扩展信息（等级、挂件、座驾等，进房和发消息时带上）和青少年模式开关，只在内存里。
 */
public class UserInfoHolder {
    /**
     * Starts as an empty UserInfoExt rather than null, and clearUserInfo restores that state.
     */
    private UserInfoExt userInfoExt = new UserInfoExt();
    /** 青少年模式是否开启 */
    private boolean enabled;

    private UserInfoHolder() {
    }

    public static UserInfoHolder getInstance() {
        return Holder.INSTANCE;
    }

    public UserInfoExt getUserInfoExt() {
        return userInfoExt;
    }

    public void setUserInfoExt(UserInfoExt userInfoExt) {
        this.userInfoExt = userInfoExt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 退出登录时清空 */
    public void clearUserInfo() {
        userInfoExt = new UserInfoExt();
        enabled = false;
    }

    /**
     * Lazy holder idiom: INSTANCE is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final UserInfoHolder INSTANCE = new UserInfoHolder();
    }
}

/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: internals of the in-process IM (no library API). */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class UserInfoImpl implements NimUserInfo {
    private final String account;
    private final String name;
    private final String avatar;

    UserInfoImpl(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}

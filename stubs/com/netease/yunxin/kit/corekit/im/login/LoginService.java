/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.corekit.im.login;

import com.netease.nimlib.sdk.NIMClient;

public class LoginService {
    private LoginService() {
    }

    /** The IM account signed in now, or null. */
    public static String account() {
        return NIMClient.getCurrentAccount();
    }
}

/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.corekit.im.provider;

import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

public class FriendProvider {
    private FriendProvider() {
    }

    /** The in-process IM keeps no friend list, so no account is a friend: always null. */
    public static FriendInfo getFriendInfo(String account) {
        return null;
    }
}

/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class MessageHelper {
    private MessageHelper() {
    }

    /**
     * The name shown for an account: "我" for the signed-in account when withYou, else its profile
     * name, else the account itself. No team nicknames are kept, so teamMember is not consulted.
     */
    public static String getUserNickByAccId(String accId, TeamMember teamMember, boolean withYou) {
        if (withYou && accId != null && accId.equals(NIMClient.getCurrentAccount())) {
            return "我";
        }
        NimUserInfo info = accId == null ? null : NIMClient.getService(UserService.class).getUserInfo(accId);
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        }
        return accId;
    }
}

/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.repo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Messages and profiles read from the NIM stand-in. */
public class ChatMessageRepo {
    private ChatMessageRepo() {
    }

    /** Profiles of the accounts the IM knows, by account; unknown accounts are left out. */
    public static Map<String, UserInfo> getUserInfoMap(List<String> accounts) {
        Map<String, UserInfo> out = new HashMap<>();
        if (accounts == null) {
            return out;
        }
        UserService users = NIMClient.getService(UserService.class);
        for (String account : accounts) {
            NimUserInfo nim = account == null ? null : users.getUserInfo(account);
            if (nim != null) {
                out.put(account, new UserInfo(nim.getAccount(), nim.getName(), nim.getAvatar()));
            }
        }
        return out;
    }

    /** Each message with its sender's profile (a bare profile, name = account, for unknown senders). */
    public static List<IMMessageInfo> fillMessageInfo(List<IMMessage> messages) {
        List<IMMessageInfo> out = new ArrayList<>();
        if (messages == null) {
            return out;
        }
        List<String> senders = new ArrayList<>();
        for (IMMessage m : messages) {
            senders.add(m.getFromAccount());
        }
        Map<String, UserInfo> users = getUserInfoMap(senders);
        for (IMMessage m : messages) {
            UserInfo from = users.get(m.getFromAccount());
            if (from == null) {
                from = new UserInfo(m.getFromAccount(), m.getFromAccount(), null);
            }
            out.add(new IMMessageInfo(m, from));
        }
        return out;
    }
}

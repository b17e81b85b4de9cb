/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.repo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Conversations of the signed-in account, read from the NIM stand-in; stick-top marks are kept here. */
public class ConversationRepo {
    private static final Set<String> stickTop = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private ConversationRepo() {
    }

    /** Unread messages over all conversations of the signed-in account. */
    public static int getMsgUnreadCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    /** Wraps each contact with its user profile, friend entry and stick-top mark. */
    public static List<ConversationInfo> fillSessionInfo(List<RecentContact> list) {
        List<ConversationInfo> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        UserService users = NIMClient.getService(UserService.class);
        for (RecentContact contact : list) {
            if (contact == null) {
                continue;
            }
            ConversationInfo info = new ConversationInfo(contact);
            NimUserInfo nim = users.getUserInfo(contact.getContactId());
            if (nim != null) {
                info.setUserInfo(new UserInfo(nim.getAccount(), nim.getName(), nim.getAvatar()));
            }
            info.setFriendInfo(FriendProvider.getFriendInfo(contact.getContactId()));
            info.setStickTop(isStickTop(contact.getContactId()));
            out.add(info);
        }
        return out;
    }

    /** Drops entries without a contact id. */
    public static List<ConversationInfo> filterSession(List<ConversationInfo> list) {
        List<ConversationInfo> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (ConversationInfo info : list) {
            if (info != null && !TextUtils.isEmpty(info.getContactId())) {
                out.add(info);
            }
        }
        return out;
    }

    public static boolean isStickTop(String contactId) {
        return contactId != null && stickTop.contains(contactId);
    }

    public static void addStickTop(String contactId) {
        if (contactId != null) {
            stickTop.add(contactId);
        }
    }

    public static void removeStickTop(String contactId) {
        if (contactId != null) {
            stickTop.remove(contactId);
        }
    }
}

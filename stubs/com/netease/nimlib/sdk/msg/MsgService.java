/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Not chatting with anyone in particular; unread counts still grow. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";

    /** Messages from the chatting account to the signed-in account are not counted as unread. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    /** Saves the message's changed fields (local extension) over the stored copy. */
    void updateIMMessage(IMMessage message);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** The signed-in account's conversations, newest first. */
    List<RecentContact> queryRecentContactsBlock();

    void deleteRecentContact(RecentContact recent);

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after the anchor's time. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                         int limit, boolean asc);
}

/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: internals of the in-process IM (no library API). */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** A snapshot of one conversation; the hub hands out copies so callers never see later changes. */
public class RecentContactImpl implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    String fromAccount;
    String content;
    long time;
    int unreadCount;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    RecentContactImpl copy() {
        RecentContactImpl c = new RecentContactImpl(contactId, sessionType);
        c.fromAccount = fromAccount;
        c.content = content;
        c.time = time;
        c.unreadCount = unreadCount;
        return c;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}

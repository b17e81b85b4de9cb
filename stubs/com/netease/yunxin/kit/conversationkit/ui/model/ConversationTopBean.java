/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.model;

/** A row pinned above the conversations: icon, content, title, unread count and time (0 for none). */
public class ConversationTopBean {
    public final int iconRes;
    public final String content;
    public final String title;
    public final int unreadCount;
    public final long time;

    public ConversationTopBean(int iconRes, String content, String title, int unreadCount, long time) {
        this.iconRes = iconRes;
        this.content = content;
        this.title = title;
        this.unreadCount = unreadCount;
        this.time = time;
    }
}

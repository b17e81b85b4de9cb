/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.model;

import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;

/** A conversation row; a click routes to the chat with its contact. */
public class ConversationBean extends BaseBean {
    public static final String ROUTE_P2P_CHAT = "imkit://chat/p2p.page";
    public static final String KEY_CHAT_ACCOUNT = "chat_account_id";

    public ConversationInfo infoData;

    public ConversationBean(ConversationInfo infoData, String router, int viewType) {
        this.infoData = infoData;
        this.router = router;
        this.viewType = viewType;
        this.paramKey = KEY_CHAT_ACCOUNT;
        this.param = infoData == null ? null : infoData.getContactId();
    }
}

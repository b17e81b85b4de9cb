/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui;

import com.netease.yunxin.kit.conversationkit.ui.view.ConversationLayout;

public interface IConversationCustomLayout {
    void customizeConversationLayout(ConversationLayout layout);
}

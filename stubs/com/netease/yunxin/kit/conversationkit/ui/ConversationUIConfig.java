/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui;

import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;

import java.util.Comparator;

/** Settings of the conversation list; a colour of 0 keeps the default. */
public class ConversationUIConfig {
    public ItemClickListener itemClickListener;
    public Comparator<ConversationInfo> conversationComparator;
    public IConversationFactory conversationFactory;
    public IConversationCustomLayout customLayout;
    public int itemTitleColor;
    public int itemContentColor;
    public int itemDateColor;
}

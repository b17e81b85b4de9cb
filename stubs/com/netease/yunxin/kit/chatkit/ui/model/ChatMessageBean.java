/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.model;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;

import java.io.Serializable;

/** One row of the chat message list. */
public class ChatMessageBean implements Serializable {
    private final IMMessageInfo messageData;

    public ChatMessageBean(IMMessageInfo messageData) {
        this.messageData = messageData;
    }

    public IMMessageInfo getMessageData() {
        return messageData;
    }
}

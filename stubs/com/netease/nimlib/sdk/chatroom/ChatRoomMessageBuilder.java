/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.standin.MessageImpl;

public class ChatRoomMessageBuilder {
    private ChatRoomMessageBuilder() {
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return new MessageImpl(roomId, SessionTypeEnum.ChatRoom, text);
    }
}

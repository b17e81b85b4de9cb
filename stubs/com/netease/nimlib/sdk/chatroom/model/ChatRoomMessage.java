/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    /** Filled when the message is sent: the sender's nick, avatar and room-entry extension. */
    ChatRoomMessageExtension getChatRoomMessageExtension();
}

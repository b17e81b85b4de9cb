/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.Map;

public interface ChatRoomService {
    /** The signed-in account joins the room (created on first entry). */
    AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount);

    /** Only a member of the message's room may send to it. */
    InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

    InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension);
}

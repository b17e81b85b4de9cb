/* Stand-in for the NetEase IM SDK (com.netease.nimlib), not served: only what the project calls. */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

/** register true adds the observer, false removes it. */
public interface ChatRoomServiceObserver {
    void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);

    void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register);

    void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register);
}

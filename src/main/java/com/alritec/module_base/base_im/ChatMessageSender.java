/*
 * Builds chat room text messages, sends them through the NIM ChatRoomService, and enters chat
 * rooms. Most send methods get the current room from RoomChatManager and return early when none is
 * set. They then create a text message for the room's channel id, attach the sender's profile with
 * RemoteExtUtils.fillSenderExtension, and set a subtype that tells receivers how to read the text
 * before sending asynchronously. Only sendTextWithCallback passes the send outcome back to its
 * caller. After joinChatRoom enters a room it calls sendEnterRoomNotice, so the room must be known
 * to RoomChatManager by then.
 */
package com.alritec.module_base.base_im;

import com.google.gson.Gson;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.MessageType;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.bus.UserInfoHolder;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_im.chatext.RemoteExtUtils;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.util.AppInfo;
import com.alritec.module_network.util.Logger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天消息发送类
 */
public class ChatMessageSender {

    /**
     * Static, so the flag belongs to the class rather than to the singleton instance; this class
     * only stores it and returns it.
     */
    private static boolean notifyEnabled;
    /**
     * Starts false and is changed only through setChatEnabled; none of the send methods here read
     * it.
     */
    private boolean chatEnabled = false;
    private static StatusBarNotificationConfig notifyConfig;

    /**
     * Used by sendInteractionEmoji to turn the emoji item into the JSON text of the message.
     */
    Gson gson = new Gson();

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private ChatMessageSender() {
        init();
    }

    public static void setNotifyEnabled(boolean notifyEnabled) {
        ChatMessageSender.notifyEnabled = notifyEnabled;
    }


    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public static void setNotifyConfig(StatusBarNotificationConfig notifyConfig) {
        ChatMessageSender.notifyConfig = notifyConfig;
    }

    public static StatusBarNotificationConfig getNotifyConfig() {
        return notifyConfig;
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialization creates INSTANCE
     * exactly once, even when several threads make that first call at the same time.
     */
    public static ChatMessageSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ChatMessageSender INSTANCE = new ChatMessageSender();
    }

    /**
     * Returns the built message as soon as it is queued, before the send result is known, or null
     * when no room is set.
     */
    public ChatRoomMessage sendText(String text) {
        return createTextMessage(text, MessageType.Txt.getCode());
    }

    /**
     * 发送消息  支持回调
     */
    public ChatRoomMessage sendTextWithCallback(String text, SendCallback callback) {
        // Returns null without calling the callback, so the caller must check the return value to
        // know that nothing was sent.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return null;
        }
        String roomId = RoomChatManager.getInstance().getRoomInfo().getChannelId();
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        // 填充远程扩展字段
        RemoteExtUtils.fillSenderExtension(message, roomId);
        message.setSubtype(MessageType.Txt.getCode());
        // The send is asynchronous: the message is returned at once, and the callback runs later;
        // onException does not reach the callback.
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callback.onMessageSent(message);
            }

            @Override
            public void onFailed(int code) {
                Logger.log("code : " + code);
                // The numeric failure code is only logged; the callback receives fixed text.
                callback.onMessageFailed("发送失败");
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        return message;
    }


    //发送文字消息  区分text
    public void sendTextSubtype(String text) {
        // Unlike sendText, this goes through sendMessageWithSubtype, which turns off anti-spam and
        // returns nothing.
        sendMessageWithSubtype(text, MessageType.Txt.getCode());
    }


    //发送emoji表情
    public void sendEmoji(String emojiName) {
        sendMessageWithSubtype(emojiName, MessageType.Emoji.getCode());
    }

    public interface SendCallback {
        void onMessageSent(ChatRoomMessage message);

        void onMessageFailed(String msg);
    }

    /**
     * 发送互动表情消息
     */
    public void sendInteractionEmoji(EmojiItemBean item, int result) {
        // Writes the result into the caller's item before serializing, so the caller's object is
        // changed.
        item.setResult(result);
        // The item's JSON becomes the message text, so receivers parse the text as JSON when they
        // see the InteractionEmoji subtype.
        sendMessageWithSubtype(gson.toJson(item), MessageType.InteractionEmoji.getCode());
    }

    /**
     * 发送进入房间通知
     */
    public void sendEnterRoomNotice() {
        // Without cached user info, no notice is sent.
        if (UserCache.getInstance().getUserInfo() == null) {
            return;
        }
        String userType = UserCache.getInstance().getUserInfo().getUserType();
        // The literal comes first in equals, so a null user type counts as not "checker" and the
        // notice is still sent.
        if (!"checker".equals(userType)) {
            // The text is empty: the subtype alone marks the entry, and the sender's details
            // travel in the remote extension.
            sendMessageWithSubtype("", MessageType.EnterRoom.getCode());
        } else {
            //官方身份不发送进入房间消息
            Logger.log("官方进房");
        }
    }


    /**
     * 发送消息 区分subtype
     *
     * @param text
     * @param subtype
     */
    private void sendMessageWithSubtype(String text, int subtype) {
        // All subtype-based senders share this path and do nothing, without any signal, when no
        // room is set.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        String roomId = RoomChatManager.getInstance().getRoomInfo().getChannelId();
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        // 填充远程扩展字段
        RemoteExtUtils.fillSenderExtension(message, roomId);
        // Sets the library's anti-spam option with enable false on every message sent through this
        // path.
        NIMAntiSpamOption antiSpam = new NIMAntiSpamOption();
        antiSpam.enable = false;
        message.setNIMAntiSpamOption(antiSpam);
        message.setSubtype(subtype);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onException(Throwable throwable) {

            }

            @Override
            public void onFailed(int i) {

            }
        });
    }

    /**
     * Shared by sendText; the message is returned whatever the send outcome, and failures show up
     * only in the log.
     */
    private ChatRoomMessage createTextMessage(String text, int subtype) {
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return null;
        }
        String roomId = RoomChatManager.getInstance().getRoomInfo().getChannelId();
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        // 填充远程扩展字段
        RemoteExtUtils.fillSenderExtension(message, roomId);
        message.setSubtype(subtype);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int i) {
                Logger.log("发送消息失败：code " + i);
            }

            @Override
            public void onException(Throwable throwable) {
                Logger.log("发送消息失败：exception " + throwable.getMessage());
            }
        });

        return message;
    }

    /**
     * 发送通知消息
     */
    public void sendNotifyMessage() {
        // A current room must be set, but the message goes to the notify channel from the common
        // config, not to the room's channel id.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }
        // No remote extension is filled here, so receivers get no sender profile with this
        // message.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(UserCache.getInstance().getCommonConfig().getNotifyChannel(), "");
        // Uses the literal 14 as the subtype rather than a MessageType code.
        message.setSubtype(14);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onException(Throwable throwable) {

            }

            @Override
            public void onFailed(int i) {

            }
        });

    }

    /**
     * 发送消息到指定频道
     *
     * @param roomId
     * @param text
     */
    public void sendMessageToChannel(String roomId, String text) {
        // Has no room check and no sender extension; the message goes to whatever room id the
        // caller passes.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        // Adds the app version code to the Crash code, so each version gets its own subtype; for a
        // Crash code c and version code 37, the subtype is c + 37.
        message.setSubtype(MessageType.Crash.getCode() + AppInfo.getVersionCode());
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onException(Throwable throwable) {

            }

            @Override
            public void onFailed(int i) {

            }
        });
    }

    /**
     * 加入大群
     */
    public void joinBigGroup(String roomId) {
        // Enters with no extension, unlike joinChatRoom.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 2).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                onJoinSuccess(enterChatRoomResultData);
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }

            void onJoinSuccess(EnterChatRoomResultData data) {
                // Posts 0 under "EVENT_JOIN_BIG_GROUP"; the value carries no data, and observers
                // react only to the event itself.
                LiveDataBus.getInstance().with("EVENT_JOIN_BIG_GROUP").setValue(0);
            }
        });
    }

    /**
     * 加入聊天房间
     */
    public void joinChatRoom(String roomId) {

        // Reuses an extension map if EnterChatRoomData already holds one; otherwise it starts a
        // new map.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        Map<String, Object> extension;
        if (data.getExtension() == null) {
            extension = new HashMap<>();
        } else {
            extension = data.getExtension();
        }
        // UserInfoHolder must already hold user info ext, because each put calls a method on it
        // directly.
        extension.put("headFrame", UserInfoHolder.getInstance().getUserInfoExt().getHeadFrame());
        extension.put("richLevel", UserInfoHolder.getInstance().getUserInfoExt().getRichLevel());
        extension.put("charmLevel", UserInfoHolder.getInstance().getUserInfoExt().getCharmLevel());
        extension.put("entryEffect", UserInfoHolder.getInstance().getUserInfoExt().getEntryEffect());
        extension.put("vehicle", UserInfoHolder.getInstance().getUserInfoExt().getVehicle());
        extension.put("chatPop", UserInfoHolder.getInstance().getUserInfoExt().getChatPop());
        extension.put("label", UserInfoHolder.getInstance().getUserInfoExt().getLabel());
        // Sends these decoration fields with the enter request; they are a subset of the keys that
        // fillSenderExtension puts on messages.
        data.setExtension(extension);
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 2).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            void onJoinSuccess(EnterChatRoomResultData data) {
                // Goes through the singleton, and sendMessageWithSubtype returns without sending
                // if RoomChatManager has no room set when entry succeeds.
                ChatMessageSender.getInstance().sendEnterRoomNotice();
            }

            @Override
            public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
                onJoinSuccess(enterChatRoomResultData);

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }


    /**
     * 初始化
     */
    private void init() {
    }

}

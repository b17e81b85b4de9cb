/*
 * Represents one item in a chat-room message list, either wrapping a NetEase IM ChatRoomMessage or
 * filled by setters, with an itemType that the com.chad multi-type adapter reads to pick a layout.
 * The sender getters resolve in a fixed order. First comes the current user's cached data when
 * isSelf is set, then a non-empty value stored by a setter, then a fixed placeholder when no
 * message is attached, and last the message's own sender data. The to* fields, ext, noticeType and
 * the flags are only stored and returned.
 */
package com.alritec.module_base.base_api.res_data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alritec.module_base.config.UserCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public class TyMsgBean implements MultiItemEntity {


    //系统通知
    public static final int WORD_ITEM_TYPE_SYSTEM = 1;
    //普通消息
    public static final int WORD_ITEM_TYPE_TXT = 0;
    //custom 礼物
    public static final int WORD_ITEM_TYPE_GIFT = 3;

    public static final int WORD_ITEM_TYPE_NOTICE = 4;
    //用户进入房间
    public static final int WORD_ITEM_TYPE_ENTER_ROOM = 5;
    //用户邀请上麦
    public static final int WORD_ITEM_TYPE_INVITE_MIC = 6;
    //表情消息
    public static final int WORD_ITEM_TYPE_EMOJI = 7;
    //红包定向消息
    public static final int WORD_ITEM_TYPE_REDPACKET = 8;
    //礼物盒子
    public static final int WORD_ITEM_TYPE_GIFT_BOX = 9;
    //网页
    public static final int WORD_ITEM_TYPE_HTML = 11;
    //司机报喜
    public static final int WORD_ITEM_TYPE_REWARD_SJBH = 12;

    //一键发送
    public static final int WORD_ONE_KEY_SEND = 13;
    //打钓布告
    public static final int WORD_ITEM_TYPE_ANGLING = 63;

    public static final int WORD_FULL_TXT = 14;

    public static final int WORD_ITEM_TYPE_REWARD_MFHY = 15;

    public static final int WORD_ITEM_TYPE_REWARD_YMLY = 16;

    private int noticeType;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    private String ext = "";

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Null when the no-argument constructor is used; every fallback getter checks for that before
     * reading from it.
     */
    protected ChatRoomMessage chatRoomMessage;

    private int gender;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    //是否是历史消息
    private boolean isHistory;

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    private boolean isFull = false;

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    private boolean isVisible = true;

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Example: with isSelf false, an empty userId and no message, the result is "-1"; with a
     * message attached, it is the sender account. When isSelf is true, the cached account is
     * returned even if a userId was set.
     */
    public String getUserId() {
        if (isSelf()) {
            return UserCache.getInstance().getAccount();
        }
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }
        if (chatRoomMessage == null) {
            return "-1";
        }
        return chatRoomMessage.getFromAccount();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TyMsgBean() {

    }

    public TyMsgBean(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
    }

    /**
     * Defaults to WORD_ITEM_TYPE_TXT, so an item whose type is never set is treated as a plain
     * text message.
     */
    private int itemType = WORD_ITEM_TYPE_TXT;

    private String content = "";

    private String avatar = "";

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String nickname = "";

    private String userId = "";

    private String toAvatar = "";

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    private String toNickname = "";

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    private String toUserId = "";

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    //是否自己发的
    private boolean isSelf;


    /**
     * When true, getUserId, getAvtar, getNickName and getRichLevel ignore stored values and the
     * attached message and read from UserCache instead; getContent does not check this flag.
     */
    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Required by MultiItemEntity; the multi-type adapter calls it to choose the layout, and it
     * returns exactly what setItemType stored, with no check against the constants above.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Follows the same order as getNickName. For another user with an empty stored avatar and no
     * message, the literal string "avatar" is returned rather than an empty string; with a
     * message, the sender avatar comes from the message extension.
     */
    public String getAvtar() {
        if (isSelf()) {
            return UserCache.getInstance().getUserInfo().getAvatar();
        }
        if (!TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        if (chatRoomMessage == null) {
            return "avatar";
        }
        return chatRoomMessage.getChatRoomMessageExtension().getSenderAvatar();
    }

    public String getNickName() {
        if (isSelf()) {
            return UserCache.getInstance().getUserInfo().getNickname();
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        if (chatRoomMessage == null) {
            return "nickname";
        }
        return chatRoomMessage.getChatRoomMessageExtension().getSenderNick();
    }

    /**
     * There is no stored rich level and no setter for one, so for another user's item the value
     * comes only from the attached message through RemoteExtUtils, or is 0 when there is no
     * message.
     */
    public int getRichLevel() {
        if (isSelf()) {
            return UserCache.getInstance().getUserInfo().getRichLevel();
        }
        if (chatRoomMessage == null) {
            return 0;
        }
        return com.alritec.module_base.base_im.chatext.RemoteExtUtils.getRichLevel2(chatRoomMessage);
    }

    /**
     * A non-empty stored content wins over the message text, even for self items; with neither,
     * the empty string is returned.
     */
    public String getContent() {
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        if (chatRoomMessage == null) {
            return "";
        }
        return chatRoomMessage.getContent();
    }

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }
}

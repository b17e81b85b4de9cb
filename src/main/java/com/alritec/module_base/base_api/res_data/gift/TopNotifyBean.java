/*
 * Mutable payload of a top-of-screen notice: the room id, text content, an icon, sender and
 * receiver avatars and nicknames, and a gift count, each with a plain getter and setter. No field
 * is checked, so missing strings stay null and the ints stay 0.
 */
package com.alritec.module_base.base_api.res_data.gift;

/**
 * Top-of-screen notice. type 6 confession, 9 red packet, others a gift or lottery notice.
 */
public class TopNotifyBean {
    private int type;
    /**
     * Kept as a string, the same type that OnTopNotifyClickListener.onTopNotifyClick takes, so it
     * can be passed on without conversion.
     */
    private String roomId;
    private String content;
    private String iconUrl;
    private String fromUserAvatar;
    private String fromNickName;
    private String toUserAvatar;
    private String toNickName;
    /**
     * Stays 0 when unset, which a gift notice would then show as a count of 0.
     */
    private int giftCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}

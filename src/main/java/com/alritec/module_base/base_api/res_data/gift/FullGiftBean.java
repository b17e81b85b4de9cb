/*
 * Mutable holder for an announcement payload: sender and receiver nicknames and avatars, gift name
 * and icon, a count, optional text and the room it came from. Every field has a plain getter and
 * setter with no checks, so a value missing from the payload stays null, or 0 for the ints.
 */
package com.alritec.module_base.base_api.res_data.gift;

/**
 * A big gift announced to all rooms (IM payload). type 2 is a confession with text.
 */
public class FullGiftBean {
    private int type;
    private String fromNickname;
    private String fromAvatar;
    private String toNickname;
    private String toAvatar;
    private String giftName;
    private String iconUrl;
    private String text;
    /**
     * Number of gifts sent; stays 0 when unset.
     */
    private int count;
    /**
     * roomId is a string here, unlike the int roomId of VisitorItemBean, so compare it as text.
     */
    private String roomId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}

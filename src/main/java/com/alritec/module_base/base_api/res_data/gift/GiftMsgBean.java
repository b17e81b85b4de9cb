/*
 * Mutable record of one gift sent in a room: gift id, name, count and icon, an avter string and a
 * nickname, and the receiver's name and numeric id, each with a plain getter and setter. Nothing
 * is checked or defaulted, so strings absent from the data stay null and numbers stay 0.
 */
package com.alritec.module_base.base_api.res_data.gift;

/**
 * One line of the room's gift message list.
 */
public class GiftMsgBean {
    private int giftId;
    private String giftname;
    private int giftNum;
    private String giftIcon;
    private String avter;
    private String nickname;
    private String toUserName;
    /**
     * The receiver id is an int, while the receiver is shown by the separate toUserName string.
     */
    private int toUserId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getAvter() {
        return avter;
    }

    public void setAvter(String avter) {
        this.avter = avter;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }
}

/*
 * Holds one gift event: sender, receiver, room, gift details, media urls, box data and needAnim.
 * Each field is a plain value with pass-through accessors, so any decision about playing is left
 * to callers.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * A gift sent in a room (IM payload). giftPrice comes as text; giftType "7" carries an animation.
 */
public class GiftAnimBean {
    /**
     * userId, toUserId and roomId are Strings here, unlike the int ids in most other beans of this
     * package.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String toUserId;
    private String toNickname;
    private String roomId;
    private int giftId;
    private String giftName;
    /**
     * giftType is text, so the animated case is matched as the string "7", not the number 7.
     */
    private String giftType;
    /**
     * Because giftPrice is text, it must be parsed before any arithmetic. For example, a price of
     * "20" with giftNumber 3 totals 60 only after Integer.parseInt.
     */
    private String giftPrice;
    /**
     * giftNumber is an int count and reads 0 when unset.
     */
    private int giftNumber;
    /**
     * iconUrl and animationUrl are separate urls, and either one reads null when never set.
     */
    private String iconUrl;
    private String animationUrl;
    /**
     * boxGift and boxName are independent fields; nothing here clears boxName when boxGift is
     * false.
     */
    private boolean boxGift;
    private String boxName;
    /**
     * needAnim is a separate flag, not derived from giftType or animationUrl in this class.
     */
    private boolean needAnim;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public boolean isBoxGift() {
        return boxGift;
    }

    public void setBoxGift(boolean boxGift) {
        this.boxGift = boxGift;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public boolean isNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }
}

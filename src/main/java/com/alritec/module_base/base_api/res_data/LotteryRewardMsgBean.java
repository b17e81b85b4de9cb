/*
 * Describes one lottery win for display: the winner's nickname and avatar, the room where it
 * happened, the lottery's type and name, the gift won with its icon, count and unit price, and a
 * showTop flag. Every field has a getter and a setter, and nothing is derived.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * A lottery win announced to all rooms (IM payload). lotteryType picks the notice style.
 */
public class LotteryRewardMsgBean {
    private String nickname;
    private String avatar;
    /**
     * roomId is a String here, while RoomInfo holds an int roomId, so matching this win to the
     * current room needs a conversion.
     */
    private String roomId;
    private String lotteryType;
    private String lotteryName;
    private String giftName;
    private String iconUrl;
    /**
     * count and giftPrice are kept apart; a figure such as 5 gifts at price 20, giving 100, is not
     * stored and must be multiplied by the reader.
     */
    private int count;
    private int giftPrice;
    /**
     * showTop reads false by Java default when nothing sets it.
     */
    private boolean showTop;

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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }
}

/*
 * Holds the state of one room: its ids, title, cover, announcement and backgrounds, the hot value,
 * the category, the caller's role, the IM channel and voice token, flags for secret, liked, games
 * and PK, the seats with their countdowns, and the dating and PK round fields. Identity and
 * display fields are read-only, while the hot value, the seats, the dating fields and the PK show
 * id and step have setters.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

/**
 * The room as the join, detail and seat calls return it. channelId is the IM chat room id and token the
 * voice token. The room messages keep the dating, PK, seat and hot-value fields up to date through
 * the setters. channelId starts as "" and the seat lists as empty lists, because callers use them
 * without null checks.
 */
public class RoomInfo {

    /**
     * roomId is an int, while RoomItemInfo and LotteryRewardMsgBean carry it as a String, so
     * convert before comparing.
     */
    private int roomId;
    private String showRoomId;
    private String specialId;
    private String title;
    private String cover;
    private String announcement;
    private String background;
    private String dynamicBackground;
    /**
     * hotValue is a String, matching RoomInfoSyncBean, so a sync can be applied with
     * setHotValue(sync.getHotValue()) without parsing.
     */
    private String hotValue;
    private int category;
    private int role;
    private String channelId = "";
    private String token;
    private boolean secret;
    private boolean like;
    private boolean canGame;
    private boolean canPk;
    private List<SeatListBean> seatList = new ArrayList<>();
    private List<Integer> seatCountDownList = new ArrayList<>();
    private int datingStep;
    private int datingShowId;
    private long nextStepSec;
    /**
     * datingSelectList has no initializer, unlike the seat lists, so it stays null until set.
     */
    private List<DatingSelectListBean> datingSelectList;
    /**
     * The PK fields share their names and types with MsgPkReslutBean's pkShowId, pkStep, remainSec
     * and pkResult; only pkShowId and pkStep have setters here.
     */
    private int pkShowId;
    private int pkStep;
    private int remainSec;
    private int pkResult;

    public int getRoomId() {
        return roomId;
    }

    public String getShowRoomId() {
        return showRoomId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getBackground() {
        return background;
    }

    public String getDynamicBackground() {
        return dynamicBackground;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getCategory() {
        return category;
    }

    public int getRole() {
        return role;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getToken() {
        return token;
    }

    public boolean isSecret() {
        return secret;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isCanGame() {
        return canGame;
    }

    public boolean isCanPk() {
        return canPk;
    }

    public List<SeatListBean> getSeatList() {
        return seatList;
    }

    /**
     * Replaces the list reference, so a caller still holding an earlier getSeatList() result keeps
     * the stale list.
     */
    public void setSeatList(List<SeatListBean> seatList) {
        this.seatList = seatList;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this room object.
     */
    public List<Integer> getSeatCountDownList() {
        return seatCountDownList;
    }

    public int getDatingStep() {
        return datingStep;
    }

    public void setDatingStep(int datingStep) {
        this.datingStep = datingStep;
    }

    public int getDatingShowId() {
        return datingShowId;
    }

    public void setDatingShowId(int datingShowId) {
        this.datingShowId = datingShowId;
    }

    public void setNextStepSec(long nextStepSec) {
        this.nextStepSec = nextStepSec;
    }

    public void setDatingSelectList(List<DatingSelectListBean> datingSelectList) {
        this.datingSelectList = datingSelectList;
    }

    public int getPkShowId() {
        return pkShowId;
    }

    public void setPkShowId(int pkShowId) {
        this.pkShowId = pkShowId;
    }

    public int getPkStep() {
        return pkStep;
    }

    public void setPkStep(int pkStep) {
        this.pkStep = pkStep;
    }

    public int getRemainSec() {
        return remainSec;
    }

    public int getPkResult() {
        return pkResult;
    }
}

/*
 * Holds one family's profile and ranking figures as independent fields behind getter and setter
 * pairs, with no logic between them.
 */
package com.alritec.module_base.base_api.res_data;

public class FamilyCenterInfoBean {

    //家族id
    private int id;
    //家族号
    private String showFamilyId;
    //族长昵称
    private String ownerNickname;
    //族长用户uid
    private String ownerUserId;
    //家族公告
    private String announcement;
    //家族封面图
    private String cover;
    //家族首页的热度值
    private String hotValue;
    //成员数量
    private int memberCnt;
    //月榜排名
    private int monthRank;
    //开播数量
    private int roomCnt;
    //家族名称
    private String title;
    //综合排名
    private int totalRank;

    /**
     * showFamilyId is a String while id is an int, and neither is derived from the other, so both
     * must be set.
     */
    public String getShowFamilyId() {
        return showFamilyId;
    }

    public void setShowFamilyId(String showFamilyId) {
        this.showFamilyId = showFamilyId;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    /**
     * ownerUserId is a String, while CharmValueListItem keeps user ids as ints, so comparing the
     * two needs a conversion.
     */
    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * hotValue is kept as a String, so any numeric sort or sum must parse it first and handle
     * null.
     */
    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberCnt() {
        return memberCnt;
    }

    public void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    /**
     * monthRank and totalRank are plain ints that stay 0 when never set, so 0 cannot be told apart
     * from a missing rank.
     */
    public int getMonthRank() {
        return monthRank;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public int getRoomCnt() {
        return roomCnt;
    }

    public void setRoomCnt(int roomCnt) {
        this.roomCnt = roomCnt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(int totalRank) {
        this.totalRank = totalRank;
    }
}

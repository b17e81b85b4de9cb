/*
 * Stores one pair as plain fields with pass-through getters and setters. The first user has only a
 * nickname and an avatar, while the other side also carries an id.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * One matched pair of a dating round: the user and the "to" user.
 */
public class DatingSucItemBean {
    private String nickName;
    private String avatar;
    /**
     * toUserId is a String, so an absent value reads null rather than 0.
     */
    private String toUserId;
    private String toNickName;
    private String toAvatar;
    /**
     * intimateValue is a primitive int and reads 0 when it is never set.
     */
    private int intimateValue;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public int getIntimateValue() {
        return intimateValue;
    }

    public void setIntimateValue(int intimateValue) {
        this.intimateValue = intimateValue;
    }
}

/*
 * Holds one family member's ids, profile, levels and role as plain fields with pass-through
 * accessors.
 */
package com.alritec.module_base.base_api.res_data;

/**
 * role is "OWNER", "ADMIN" or a plain member. gender 0 is male.
 */
public class FamilyMemberBean {
    /**
     * userId is the numeric id and showUserId a separate String; no code here derives one from the
     * other.
     */
    private int userId;
    private String showUserId;
    private String nickname;
    private String avatar;
    /**
     * gender is an int, and only 0 has a stated meaning; an unset value also reads 0.
     */
    private int gender;
    /**
     * richLevel and charmLevel are separate int levels, each reading 0 when unset.
     */
    private int richLevel;
    private int charmLevel;
    /**
     * role is a free String; nothing here checks it against "OWNER" or "ADMIN", and an unset role
     * reads null.
     */
    private String role;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShowUserId() {
        return showUserId;
    }

    public void setShowUserId(String showUserId) {
        this.showUserId = showUserId;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}

/*
 * One list entry holding an avatar, a nickname, an int charmValue and two int user ids.
 */
package com.alritec.module_base.base_api.res_data;

public class CharmValueListItem {
    private String avatar;
    private int charmValue;
    private String nickname;
    /**
     * showUserId and userId are separate ints, and nothing here derives one from the other, so set
     * both when building an item.
     */
    private int showUserId;
    private int userId;

    public int getShowUserId() {
        return showUserId;
    }

    public void setShowUserId(int showUserId) {
        this.showUserId = showUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

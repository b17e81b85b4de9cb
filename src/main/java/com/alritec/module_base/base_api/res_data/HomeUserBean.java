/*
 * Holds one user shown on the home page: a numeric id, nickname, avatar and cornerMark, each with
 * a plain getter and setter.
 */
package com.alritec.module_base.base_api.res_data;

public class HomeUserBean {
    /**
     * userId is an int here, unlike the String userId of InviteBean and RankItemBean, so comparing
     * ids across these beans needs a conversion.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String cornerMark;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }
}

/*
 * Holds a ranked person's nickname, avatar and int rank through plain accessors.
 */
package com.alritec.module_base.base_api.res_data;

public class FamousPeoplesBean {
    private String nickname;
    private String avatar;
    /**
     * rank reads 0 when it is never set.
     */
    private int rank;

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

/*
 * Holds a friend entry: numeric id, display id, nickname, avatar and a liked flag, through plain
 * accessors.
 */
package com.alritec.module_base.base_api.res_data;

public class FriendUserBean {
    /**
     * userId is an int and showUserId a separate String; neither is derived from the other here.
     */
    private int userId;
    private String showUserId;
    private String nickname;
    private String avatar;
    /**
     * liked is a primitive boolean, so an entry that never sets it reads false.
     */
    private boolean liked;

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

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}

/*
 * Holds one member of a room's user list as the server sends it: user id, avatar and nickname,
 * charm and richLeve levels, a label, whether the user is on a seat, and a numeric role. There are
 * no setters or constructor arguments, so values are only read back through the getters.
 */
package com.alritec.module_base.base_api.res_data;

public class RoomUserListBean {

    private String userId;
    private String avatar;
    private String nickname;
    private int charmLevel;
    private int richLeve;
    private String label;
    private boolean onSeat;
    private int role;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getRichLeve() {
        return richLeve;
    }

    public String getLabel() {
        return label;
    }

    public boolean isOnSeat() {
        return onSeat;
    }

    public int getRole() {
        return role;
    }
}

/*
 * One entry of a visitor list: the visitor's user id, avatar and nickname, the room with its cover
 * and title, and the last visit time as a long.
 */
package com.alritec.module_base.base_api.res_data;

public class VisitorItemBean {

    /**
     * The user id is an int here, while RoomUserListBean keeps its user id as a string.
     */
    private int userId;
    private String avatar;
    private String nickname;
    private int roomId;
    private String roomCover;
    private String roomTitle;
    private long lastVisitTime;

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }
}

/*
 * Carries a recommended user's nickname, avatar and room id, all as strings, through pass-through
 * getters and setters.
 */
package com.alritec.module_base.base_api.res_data;

public class ConversationRecommandUser {
    private String nickname;
    private String avatar;
    /**
     * roomId is a String here, unlike the int roomId of CreateRoomBean.
     */
    private String roomId;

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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}

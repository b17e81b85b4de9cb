/*
 * Holds one room card in a list: its ids, title, cover, owner nickname, the avatars of users
 * online, the hot value, two tag image urls, a corner mark, a frame and a secret flag. All are
 * read-only.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

public class RoomItemInfo {

    /**
     * roomId is a String here, unlike RoomInfo's int roomId, so opening a room from this card
     * needs a parse.
     */
    private String roomId;
    private String showRoomId;
    private String specialId;
    private String title;
    private String cover;
    private String ownerNickname;
    /**
     * onlineAvatarList starts empty, and its getter returns that live list.
     */
    private List<String> onlineAvatarList = new ArrayList<>();
    private String hotValue;
    private String tagUrl;
    private String tag2Url;
    private String cornerMark;
    private String roomFrame;
    private boolean secret;

    public String getRoomId() {
        return roomId;
    }

    public String getShowRoomId() {
        return showRoomId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public List<String> getOnlineAvatarList() {
        return onlineAvatarList;
    }

    public String getHotValue() {
        return hotValue;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getTag2Url() {
        return tag2Url;
    }

    public String getCornerMark() {
        return cornerMark;
    }

    public String getRoomFrame() {
        return roomFrame;
    }

    public boolean isSecret() {
        return secret;
    }
}

/*
 * Holds one room of a family: its int id, title, cover and owner nickname, with pass-through
 * accessors.
 */
package com.alritec.module_base.base_api.res_data;

public class FamilyRoomBean {
    private int roomId;
    private String title;
    /**
     * The cover is named roomCover here, while FamilyDataStatisticsBean and FamilyIdBean call it
     * cover.
     */
    private String roomCover;
    private String ownerNickname;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }
}

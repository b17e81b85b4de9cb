/*
 * Pairs a room's id, title and cover with its charm value. Plain accessors store and return each
 * of these unchanged.
 */
package com.alritec.module_base.base_api.res_data;

public class FamilyDataStatisticsBean {
    private int roomId;
    private String title;
    private String cover;
    /**
     * roomCharmValue is an int, so it is capped at 2,147,483,647, and it reads 0 when unset.
     */
    private int roomCharmValue;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getRoomCharmValue() {
        return roomCharmValue;
    }

    public void setRoomCharmValue(int roomCharmValue) {
        this.roomCharmValue = roomCharmValue;
    }
}

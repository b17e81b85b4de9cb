/*
 * Immutable pair of an icon resource id and a title, set once in the constructor and only read
 * afterwards.
 */
package com.alritec.room.model;

/**
 * 房间菜单的一项：图标和名称（RoomMenuAdapter 一行）。
 */
public class RoomMenuModel {

    private final int iconRes;
    private final String title;

    public RoomMenuModel(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}

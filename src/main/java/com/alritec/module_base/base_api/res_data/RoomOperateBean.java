package com.alritec.module_base.base_api.res_data;

/**
 * One entry of the room's more-operations grid: an icon drawable id, a label and the type code
 * that the click reports.
 */
public class RoomOperateBean {

    private int icon;
    private String title;
    private int type;

    public RoomOperateBean(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}

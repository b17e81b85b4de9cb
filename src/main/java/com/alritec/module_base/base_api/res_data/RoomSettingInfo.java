/*
 * Holds a room's editable settings: cover, title, announcement and password, all read-only here
 * and null when not set.
 */
package com.alritec.module_base.base_api.res_data;

public class RoomSettingInfo {

    private String cover;
    private String title;
    private String announcement;
    private String password;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Holds an unread count, an int that starts at zero.
 */
package com.alritec.module_base.base_api.res_data;

public class ReminderItem {

    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}

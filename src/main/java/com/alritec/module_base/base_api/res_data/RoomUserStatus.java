/*
 * Read-only status of the current user in a room: muted, on a seat, and a numeric role, each
 * behind a getter.
 */
package com.alritec.module_base.base_api.res_data;

public class RoomUserStatus {

    private boolean mute;
    private boolean onSeat;
    private int role;

    public boolean isMute() {
        return mute;
    }

    public boolean isOnSeat() {
        return onSeat;
    }

    public int getRole() {
        return role;
    }
}

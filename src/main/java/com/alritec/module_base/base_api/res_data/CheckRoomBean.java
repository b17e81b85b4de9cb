package com.alritec.module_base.base_api.res_data;

/**
 * hasRoom: the user owns a room; status 0 means it is closed and has to be entered again.
 */
public class CheckRoomBean {
    private boolean hasRoom;
    private int status;
    private int roomId;

    public boolean isHasRoom() {
        return hasRoom;
    }

    public void setHasRoom(boolean hasRoom) {
        this.hasRoom = hasRoom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}

/*
 * Wraps the single int roomId, which reads 0 until set.
 */
package com.alritec.module_base.base_api.res_data;

public class CreateRoomBean {
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}

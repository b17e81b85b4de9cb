/*
 * Holds a single int roomId, exposed only by its getter.
 */
package com.alritec.module_base.base_api.res_data;

public class RecommandUserInRoomBean {

    private int roomId;

    public int getRoomId() {
        return roomId;
    }
}

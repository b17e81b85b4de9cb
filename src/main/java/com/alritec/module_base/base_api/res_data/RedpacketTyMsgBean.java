package com.alritec.module_base.base_api.res_data;

/**
 * A red packet line in the room chat (item type 8).
 */
public class RedpacketTyMsgBean extends TyMsgBean {

    private RoomRedpacketBean roomRedpacketBean;

    public RoomRedpacketBean getRoomRedpacketBean() {
        return roomRedpacketBean;
    }

    public void setRoomRedpacketBean(RoomRedpacketBean roomRedpacketBean) {
        this.roomRedpacketBean = roomRedpacketBean;
    }
}

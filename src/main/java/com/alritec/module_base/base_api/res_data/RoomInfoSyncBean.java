package com.alritec.module_base.base_api.res_data;

/**
 * The room sync message: the room's new hot value.
 */
public class RoomInfoSyncBean {

    private String hotValue;

    public String getHotValue() {
        return hotValue;
    }

    @Override
    public String toString() {
        return "RoomInfoSyncBean{hotValue=" + hotValue + "}";
    }
}

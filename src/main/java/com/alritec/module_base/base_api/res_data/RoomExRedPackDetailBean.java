/*
 * Splits a room's red packets into two lists, room-only and notify-all, each starting empty and
 * returned live by its getter.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

public class RoomExRedPackDetailBean {

    private List<RoomRedpackItemBean> roomRedPackageList = new ArrayList<>();
    private List<RoomRedpackItemBean> notifyAllRedPackageList = new ArrayList<>();

    public List<RoomRedpackItemBean> getRoomRedPackageList() {
        return roomRedPackageList;
    }

    public List<RoomRedpackItemBean> getNotifyAllRedPackageList() {
        return notifyAllRedPackageList;
    }
}

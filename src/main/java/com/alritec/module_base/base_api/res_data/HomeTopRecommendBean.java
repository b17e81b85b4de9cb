/*
 * Wraps the room list of the top recommendation reply; firstList stays null until something sets
 * it.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.List;

public class HomeTopRecommendBean {
    private List<RoomItemInfo> firstList;

    public List<RoomItemInfo> getFirstList() {
        return firstList;
    }

    public void setFirstList(List<RoomItemInfo> firstList) {
        this.firstList = firstList;
    }
}

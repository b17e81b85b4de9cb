/*
 * Holds two counts of the gift wall, highLightCnt and totalCnt, through plain accessors.
 */
package com.alritec.module_base.base_api.res_data;

public class GiftWallDescBean {
    /**
     * Nothing here keeps highLightCnt at or below totalCnt, and both read 0 when unset.
     */
    private int highLightCnt;
    private int totalCnt;

    public int getHighLightCnt() {
        return highLightCnt;
    }

    public void setHighLightCnt(int highLightCnt) {
        this.highLightCnt = highLightCnt;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}

/*
 * Holds the daily, weekly and monthly rank rows and the daily and weekly totals as longs.
 */
package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;

public class RankBean {

    /**
     * The lists are declared as ArrayList, not List, and start empty, so they can go straight into
     * a Bundle through putParcelableArrayList.
     */
    private ArrayList<RankItemBean> daily = new ArrayList<>();
    private ArrayList<RankItemBean> weekly = new ArrayList<>();
    private ArrayList<RankItemBean> monthly = new ArrayList<>();
    private long dailyTotal;
    private long weeklyTotal;

    public ArrayList<RankItemBean> getDaily() {
        return daily;
    }

    public ArrayList<RankItemBean> getWeekly() {
        return weekly;
    }

    public ArrayList<RankItemBean> getMonthly() {
        return monthly;
    }

    public long getDailyTotal() {
        return dailyTotal;
    }

    public long getWeeklyTotal() {
        return weeklyTotal;
    }
}
